package com.dravono.apps.maps.route;

import ci.f_2;

/**
 * Adapts RouteInteractorFactory to RouteViewModel.Factory. Outside this package, instances come
 * only through create.
 */
public final class RouteFactoryProvider implements RouteViewModel.Factory {
  private final RouteInteractorFactory factory;

  RouteFactoryProvider(RouteInteractorFactory factory) {
    this.factory = factory;
  }

  @Override
  public RouteViewModel create(DirectionsInitData data) {
    return factory.build(data);
  }

  public static ij.a_2<RouteViewModel.Factory> create(RouteInteractorFactory factory) {
    return f_2.a(new RouteFactoryProvider(factory));
  }
}
