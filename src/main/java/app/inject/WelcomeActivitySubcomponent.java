package app.inject;

import com.dravono.apps.feature.login.welcome.WelcomeActivity;

/**
 * Bound to WelcomeActivity; the Builder must name the same class.
 */
public interface WelcomeActivitySubcomponent extends ai.b_2<WelcomeActivity> {
  interface Builder extends ai.b_2.a_2<WelcomeActivity> {}
}
