/*
 * Injects members into PersonMaskFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.mask.PersonMaskFragment;

import dagger.android.AndroidInjector;

public interface PersonMaskFragmentSubcomponent extends AndroidInjector<PersonMaskFragment> {


  interface Builder extends AndroidInjector.Factory<PersonMaskFragment> {

  }
}
