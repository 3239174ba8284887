/*
 * Builds MapViewModel instances that pair a caller-supplied MapInitData with seven injected
 * dependencies. The providers are kept from construction onward. newPresenter resolves each
 * provider and hands the results, with the init data, to the static provide, which calls the
 * MapViewModel constructor. create does the same job as the constructor, and provide can be called
 * directly when a caller already holds all eight values.
 */
package com.dravono.apps.maps;

import app.maps.ExhibitorIdFilter;
import app.maps.ExhibitorMapsLoader;
import app.maps.LevelTextFormatter;
import app.maps.LocationSearchMapper;
import app.maps.QuadaRixRepository;
import resources.StringResourceProvider;
import javax.inject.Provider;

public final class MapPresenterModuleFactory {
  /**
   * The field names don't match the types they supply; for example, mapConfigProvider yields a
   * QuadaRixRepository. Each field's type, not its name, decides which constructor argument it
   * feeds.
   */
  private final Provider<QuadaRixRepository> mapConfigProvider;

  private final Provider<LocationSearchMapper> routeConfigProvider;

  private final Provider<ExhibitorIdFilter> analyticsProvider;

  private final Provider<StringResourceProvider> repositoryProvider;

  private final Provider<RouteSummaryFactory> mapStateProvider;

  private final Provider<LevelTextFormatter> socketServiceProvider;

  private final Provider<ExhibitorMapsLoader> resourcesProvider;

  /**
   * Only stores the providers and never calls them here, so no dependency is created before
   * newPresenter runs. A null provider is not rejected here and fails with a NullPointerException
   * only when newPresenter calls get() on it.
   */
  public MapPresenterModuleFactory(Provider<QuadaRixRepository> mapConfigProvider,
      Provider<LocationSearchMapper> routeConfigProvider,
      Provider<ExhibitorIdFilter> analyticsProvider,
      Provider<StringResourceProvider> repositoryProvider,
      Provider<RouteSummaryFactory> mapStateProvider,
      Provider<LevelTextFormatter> socketServiceProvider,
      Provider<ExhibitorMapsLoader> resourcesProvider) {
    this.mapConfigProvider = mapConfigProvider;
    this.routeConfigProvider = routeConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapStateProvider = mapStateProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Every call reads all seven providers again and builds a new MapViewModel, so nothing here is
   * reused between presenters.
   */
  public MapViewModel newPresenter(MapInitData onBackPressListener) {
    // Providers are resolved left to right in constructor order. If any get() throws, the later
    // providers are not read and no MapViewModel is built.
    return provide(onBackPressListener, mapConfigProvider.get(), routeConfigProvider.get(), analyticsProvider.get(), repositoryProvider.get(), mapStateProvider.get(), socketServiceProvider.get(), resourcesProvider.get());
  }

  /**
   * Each call returns a new factory instance wrapping the given providers; no instance is cached
   * or shared.
   */
  public static MapPresenterModuleFactory create(
      Provider<QuadaRixRepository> mapConfigProvider,
      Provider<LocationSearchMapper> routeConfigProvider,
      Provider<ExhibitorIdFilter> analyticsProvider,
      Provider<StringResourceProvider> repositoryProvider,
      Provider<RouteSummaryFactory> mapStateProvider,
      Provider<LevelTextFormatter> socketServiceProvider,
      Provider<ExhibitorMapsLoader> resourcesProvider) {
    return new MapPresenterModuleFactory(mapConfigProvider, routeConfigProvider, analyticsProvider, repositoryProvider, mapStateProvider, socketServiceProvider, resourcesProvider);
  }

  /**
   * Argument order matches the MapViewModel constructor. All eight types differ, so a swapped
   * argument fails to compile.
   */
  public static MapViewModel provide(MapInitData onBackPressListener,
      QuadaRixRepository mapConfig, LocationSearchMapper routeConfig,
      ExhibitorIdFilter analytics, StringResourceProvider repository, RouteSummaryFactory mapState,
      LevelTextFormatter socketService, ExhibitorMapsLoader resources) {
    return new MapViewModel(onBackPressListener, mapConfig, routeConfig, analytics, repository, mapState, socketService, resources);
  }
}
