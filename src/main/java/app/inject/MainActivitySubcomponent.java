/*
 * Injects members into MainActivity; Builder is the AndroidInjector.Factory creating this
 * injector.
 */
package app.inject;

import com.dravono.apps.android.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {


  interface Builder extends AndroidInjector.Factory<MainActivity> {

  }
}
