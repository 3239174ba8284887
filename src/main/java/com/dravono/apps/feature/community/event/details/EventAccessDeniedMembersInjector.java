/*
 * Stores the given AppNavigator in an EventAccessDeniedActivity's navigator field and replaces any
 * value already there.
 */
package com.dravono.apps.feature.community.event.details;

import app.common2.AppNavigator;

public final class EventAccessDeniedMembersInjector {
  public static void injectNavigator(EventAccessDeniedActivity instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }
}
