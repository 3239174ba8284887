package com.dravono.apps.maps;

/**
 * Adapts MapPresenterModuleFactory to MapPresenter.MapPresenterFactory. The constructor is
 * package-private, so outside code goes through create.
 */
public final class MapPresenterProviderFactory implements MapPresenter.MapPresenterFactory {
  private final MapPresenterModuleFactory factory;

  MapPresenterProviderFactory(MapPresenterModuleFactory factory) {
    this.factory = factory;
  }

  @Override
  public MapPresenter create(EventAdapter onBackPressListener) {
    return factory.newPresenter(onBackPressListener);
  }

  public static ij.a_2<MapPresenter.MapPresenterFactory> create(MapPresenterModuleFactory factory) {
    return ci.f_2.a(new MapPresenterProviderFactory(factory));
  }
}
