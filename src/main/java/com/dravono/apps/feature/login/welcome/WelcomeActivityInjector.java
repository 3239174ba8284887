/*
 * Writes the given LoginNavigator into the navigtor field of a WelcomeActivity.
 */
package com.dravono.apps.feature.login.welcome;

import com.dravono.apps.feature.login.LoginNavigator;

public final class WelcomeActivityInjector {
  public static void injectSessionStore(WelcomeActivity receiver, LoginNavigator navigator) {
    receiver.navigtor = navigator;
  }
}
