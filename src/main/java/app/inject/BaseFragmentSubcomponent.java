/*
 * Injects members into SimpleBaseFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.core.ui.base.SimpleBaseFragment;

import dagger.android.AndroidInjector;

public interface BaseFragmentSubcomponent extends AndroidInjector<SimpleBaseFragment> {


  interface Builder extends AndroidInjector.Factory<SimpleBaseFragment> {

  }
}
