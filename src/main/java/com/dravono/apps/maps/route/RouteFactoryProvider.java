/*
 * Adapts RouteInteractorFactory to RouteViewModel.Factory, creating one RouteViewModel per
 * DirectionsInitData. InstanceFactory wraps the adapter in a Provider that keeps returning that
 * same adapter instance.
 */
package com.dravono.apps.maps.route;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class RouteFactoryProvider implements RouteViewModel.Factory {
  private final RouteInteractorFactory factory;

  RouteFactoryProvider(RouteInteractorFactory factory) {
    this.factory = factory;
  }

  @Override
  public RouteViewModel create(DirectionsInitData data) {
    return factory.build(data);
  }

  public static Provider<RouteViewModel.Factory> create(RouteInteractorFactory factory) {
    return InstanceFactory.create(new RouteFactoryProvider(factory));
  }
}
