/*
 * Injects members into WebFragment; Builder is the AndroidInjector.Factory creating this injector.
 */
package app.inject;

import com.dravono.apps.core.ui.web.web.WebFragment;

import dagger.android.AndroidInjector;

public interface WebFragmentSubcomponent extends AndroidInjector<WebFragment> {


  interface Builder extends AndroidInjector.Factory<WebFragment> {

  }
}
