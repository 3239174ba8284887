/*
 * Injects members into MiscInjectedFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import app.misc.MiscInjectedFragment;

import dagger.android.AndroidInjector;

public interface MiscInjectedFragmentSubcomponent extends AndroidInjector<MiscInjectedFragment> {


  interface Builder extends AndroidInjector.Factory<MiscInjectedFragment> {

  }
}
