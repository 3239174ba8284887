/*
 * Builds RouteViewModel instances from caller-supplied DirectionsInitData plus three injected
 * dependencies. On each call, build resolves all three providers and passes them with the data to
 * the static provide. provide then invokes the RouteViewModel constructor with the arguments in
 * that same order.
 */
package com.dravono.apps.maps.route;

import app.maps.LocationSearchMapper;
import app.maps.QuadaRixRepository;
import app.route.RouteUseCase;
import javax.inject.Provider;

public final class RouteInteractorFactory {
  /**
   * The field names don't describe their types: routeRepositoryProvider yields a
   * LocationSearchMapper and mapperProvider yields a RouteUseCase.
   */
  private final Provider<LocationSearchMapper> routeRepositoryProvider;

  private final Provider<QuadaRixRepository> configProvider;

  private final Provider<RouteUseCase> mapperProvider;

  public RouteInteractorFactory(Provider<LocationSearchMapper> routeRepositoryProvider,
      Provider<QuadaRixRepository> configProvider,
      Provider<RouteUseCase> mapperProvider) {
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.configProvider = configProvider;
    this.mapperProvider = mapperProvider;
  }

  public RouteViewModel build(DirectionsInitData data) {
    // No result is kept, so two calls with the same data produce two separate view models.
    return provide(data, routeRepositoryProvider.get(), configProvider.get(), mapperProvider.get());
  }

  public static RouteInteractorFactory create(Provider<LocationSearchMapper> routeRepositoryProvider,
      Provider<QuadaRixRepository> configProvider,
      Provider<RouteUseCase> mapperProvider) {
    return new RouteInteractorFactory(routeRepositoryProvider, configProvider, mapperProvider);
  }

  public static RouteViewModel provide(DirectionsInitData data,
      LocationSearchMapper routeRepository, QuadaRixRepository config, RouteUseCase mapper) {
    return new RouteViewModel(data, routeRepository, config, mapper);
  }
}
