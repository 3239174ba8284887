/*
 * Injects members into LoginWebViewActivity; Builder is the AndroidInjector.Factory creating this
 * injector from an activity.
 */
package app.inject;

import com.dravono.apps.feature.login.LoginWebViewActivity;

import dagger.android.AndroidInjector;

public interface LoginWebViewActivitySubcomponent extends AndroidInjector<LoginWebViewActivity> {


  interface Builder extends AndroidInjector.Factory<LoginWebViewActivity> {

  }
}
