package com.dravono.apps.maps;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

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

  public static Provider<MapPresenter.MapPresenterFactory> create(MapPresenterModuleFactory factory) {
    return InstanceFactory.create(new MapPresenterProviderFactory(factory));
  }
}
