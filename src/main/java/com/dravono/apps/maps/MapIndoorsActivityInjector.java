/*
 * Writes a presenter factory into mapViewModelFactory and a MapIntentFactory into navigator on a
 * MapIndoorsActivity, with no null checks.
 */
package com.dravono.apps.maps;

public final class MapIndoorsActivityInjector {
  public static void injectPresenterFactory(MapIndoorsActivity instance,
      MapViewModel.Factory presenterFactory) {
    instance.mapViewModelFactory = presenterFactory;
  }

  public static void injectRouteFactory(MapIndoorsActivity instance, MapIntentFactory routeFactory) {
    instance.navigator = routeFactory;
  }
}
