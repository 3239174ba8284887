/*
 * Sets the LoginNavigator and Gson dependencies of a LoginWebViewActivity by writing its fields
 * directly; the two calls do not depend on each other.
 */
package com.dravono.apps.feature.login;

import com.google.gson.Gson;

public final class LoginWebViewActivityInjector {
  public static void injectSessionStore(LoginWebViewActivity receiver, LoginNavigator store) {
    receiver.navigator = store;
  }

  public static void injectGson(LoginWebViewActivity receiver, Gson gson) {
    receiver.gson = gson;
  }
}
