/*
 * Injects members into SplashActivity; Builder is the AndroidInjector.Factory creating this
 * injector per activity.
 */
package app.inject;

import com.dravono.apps.android.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {


  interface Builder extends AndroidInjector.Factory<SplashActivity> {

  }
}
