/*
 * Injects members into SwapcodeFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.scan.swapcode.SwapcodeFragment;

import dagger.android.AndroidInjector;

public interface SwapcodeFragmentSubcomponent extends AndroidInjector<SwapcodeFragment> {


  interface Builder extends AndroidInjector.Factory<SwapcodeFragment> {

  }
}
