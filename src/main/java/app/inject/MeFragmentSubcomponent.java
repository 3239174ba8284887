/*
 * Injects members into MeFragment; Builder is the AndroidInjector.Factory creating this injector.
 */
package app.inject;

import com.dravono.apps.android.ui.me.MeFragment;

import dagger.android.AndroidInjector;

public interface MeFragmentSubcomponent extends AndroidInjector<MeFragment> {


  interface Builder extends AndroidInjector.Factory<MeFragment> {

  }
}
