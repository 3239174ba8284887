/*
 * Sets meetingViewModelFactory on a DirectionsPickerFragment to the given RouteViewModel.Factory,
 * without any null check.
 */
package com.dravono.apps.maps.route;

public final class RouteActivityInjector {
  public static void injectRouteFactory(DirectionsPickerFragment instance,
      RouteViewModel.Factory routeFactory) {
    instance.meetingViewModelFactory = routeFactory;
  }
}
