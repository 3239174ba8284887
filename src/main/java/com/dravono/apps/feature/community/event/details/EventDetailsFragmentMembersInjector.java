/*
 * Sets the tracker and navigator fields of an AdvertisementDialogFragment by direct assignment.
 * The two methods are independent and may run in either order.
 */
package com.dravono.apps.feature.community.event.details;

import app.common2.AppNavigator;

import com.dravono.apps.tracking.AnalyticsTracker;

public final class EventDetailsFragmentMembersInjector {
  public static void injectTracker(AdvertisementDialogFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.dravonoAnalytics = analyticsTracker;
  }

  public static void injectNavigator(AdvertisementDialogFragment instance,
      AppNavigator appNavigator) {
    instance.navigator = appNavigator;
  }
}
