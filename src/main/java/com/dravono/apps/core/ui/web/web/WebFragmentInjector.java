package com.dravono.apps.core.ui.web.web;

import app.common2.AppNavigator;
import app.config.Config;

/**
 * Sets WebFragment's own members (the component calls it after the base class's).
 */
public final class WebFragmentInjector {
  public static void injectMembers(WebFragment instance, Config config, AppNavigator coreUINavigator) {
    instance.config = config;
    instance.coreUINavigator = coreUINavigator;
  }
}
