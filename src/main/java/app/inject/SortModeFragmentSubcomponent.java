/*
 * Injects members into SortModeFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.android.ui.contacts.SortModeFragment;

import dagger.android.AndroidInjector;

public interface SortModeFragmentSubcomponent extends AndroidInjector<SortModeFragment> {


  interface Builder extends AndroidInjector.Factory<SortModeFragment> {

  }
}
