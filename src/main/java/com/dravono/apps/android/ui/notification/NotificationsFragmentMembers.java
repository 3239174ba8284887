/*
 * Static injector that stores an AppIntentFactory in NotificationsFragment's navigator field; it
 * must run before the fragment uses that field.
 */
package com.dravono.apps.android.ui.notification;

import app.navigation.AppIntentFactory;

public final class NotificationsFragmentMembers {
  public static void injectNotificationsFragmentRepository(NotificationsFragment instance,
      AppIntentFactory navigator) {
    instance.navigator = navigator;
  }
}
