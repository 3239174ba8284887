/*
 * Injects members into BaseInjectedFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import app.base.BaseInjectedFragment;

import dagger.android.AndroidInjector;

public interface BaseInjectedFragmentSubcomponent extends AndroidInjector<BaseInjectedFragment> {


  interface Builder extends AndroidInjector.Factory<BaseInjectedFragment> {

  }
}
