package com.dravono.apps.maps;

import app.maps.ExhibitorIdFilter;
import app.maps.ExhibitorMapsLoader;
import app.maps.LevelTextFormatter;
import app.maps.LocationSearchMapper;
import app.maps.QuadaRixRepository;
import resources.StringResourceProvider;

/**
 * Combines one value given at call time, the back-press listener, with seven values read from
 * providers. Unlike most classes here it implements no interface, and MapPresenterProviderFactory
 * wraps it.
 */
public final class MapPresenterModuleFactory {
  private final ij.a_2<QuadaRixRepository> mapConfigProvider;

  private final ij.a_2<LocationSearchMapper> routeConfigProvider;

  private final ij.a_2<ExhibitorIdFilter> analyticsProvider;

  private final ij.a_2<StringResourceProvider> repositoryProvider;

  private final ij.a_2<RouteSummaryFactory> mapStateProvider;

  private final ij.a_2<LevelTextFormatter> socketServiceProvider;

  private final ij.a_2<ExhibitorMapsLoader> resourcesProvider;

  public MapPresenterModuleFactory(ij.a_2<QuadaRixRepository> mapConfigProvider,
      ij.a_2<LocationSearchMapper> routeConfigProvider,
      ij.a_2<ExhibitorIdFilter> analyticsProvider,
      ij.a_2<StringResourceProvider> repositoryProvider,
      ij.a_2<RouteSummaryFactory> mapStateProvider,
      ij.a_2<LevelTextFormatter> socketServiceProvider,
      ij.a_2<ExhibitorMapsLoader> resourcesProvider) {
    this.mapConfigProvider = mapConfigProvider;
    this.routeConfigProvider = routeConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapStateProvider = mapStateProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Every call reads all seven providers again and builds a new MapPresenter, so nothing here is
   * reused between presenters.
   */
  public MapPresenter newPresenter(EventAdapter onBackPressListener) {
    return provide(onBackPressListener, mapConfigProvider.get(), routeConfigProvider.get(), analyticsProvider.get(), repositoryProvider.get(), mapStateProvider.get(), socketServiceProvider.get(), resourcesProvider.get());
  }

  public static MapPresenterModuleFactory create(
      ij.a_2<QuadaRixRepository> mapConfigProvider,
      ij.a_2<LocationSearchMapper> routeConfigProvider,
      ij.a_2<ExhibitorIdFilter> analyticsProvider,
      ij.a_2<StringResourceProvider> repositoryProvider,
      ij.a_2<RouteSummaryFactory> mapStateProvider,
      ij.a_2<LevelTextFormatter> socketServiceProvider,
      ij.a_2<ExhibitorMapsLoader> resourcesProvider) {
    return new MapPresenterModuleFactory(mapConfigProvider, routeConfigProvider, analyticsProvider, repositoryProvider, mapStateProvider, socketServiceProvider, resourcesProvider);
  }

  /**
   * Argument order matches the MapPresenter constructor. All eight types differ, so a swapped
   * argument fails to compile.
   */
  public static MapPresenter provide(EventAdapter onBackPressListener,
      QuadaRixRepository mapConfig, LocationSearchMapper routeConfig,
      ExhibitorIdFilter analytics, StringResourceProvider repository, RouteSummaryFactory mapState,
      LevelTextFormatter socketService, ExhibitorMapsLoader resources) {
    return new MapPresenter(onBackPressListener, mapConfig, routeConfig, analytics, repository, mapState, socketService, resources);
  }
}
