/*
 * Dagger Android injector for WelcomeActivity; Builder creates one from the activity instance.
 */
package app.inject;

import com.dravono.apps.feature.login.welcome.WelcomeActivity;
import dagger.android.AndroidInjector;

public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
  interface Builder extends AndroidInjector.Factory<WelcomeActivity> {}
}
