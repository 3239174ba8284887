/*
 * Injects members into FilterFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.core.ui.base.filter.FilterFragment;

import dagger.android.AndroidInjector;

public interface FilterFragmentSubcomponent extends AndroidInjector<FilterFragment> {


  interface Builder extends AndroidInjector.Factory<FilterFragment> {

  }
}
