/*
 * Injects members into SelectSlotFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.meet.SelectSlotFragment;

import dagger.android.AndroidInjector;

public interface SelectSlotFragmentSubcomponent extends AndroidInjector<SelectSlotFragment> {


  interface Builder extends AndroidInjector.Factory<SelectSlotFragment> {

  }
}
