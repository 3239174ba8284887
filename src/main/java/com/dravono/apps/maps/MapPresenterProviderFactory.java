/*
 * Wraps one MapPresenterModuleFactory so that MapViewModel.Factory callers get a new presenter for
 * each MapInitData.
 */
package com.dravono.apps.maps;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Adapts MapPresenterModuleFactory to MapViewModel.Factory. The constructor is
 * package-private, so outside code goes through create.
 */
public final class MapPresenterProviderFactory implements MapViewModel.Factory {
  private final MapPresenterModuleFactory factory;

  MapPresenterProviderFactory(MapPresenterModuleFactory factory) {
    this.factory = factory;
  }

  @Override
  public MapViewModel create(MapInitData onBackPressListener) {
    return factory.newPresenter(onBackPressListener);
  }

  public static Provider<MapViewModel.Factory> create(MapPresenterModuleFactory factory) {
    // InstanceFactory returns this same wrapper on every get(), so the wrapper is a single shared
    // object.
    return InstanceFactory.create(new MapPresenterProviderFactory(factory));
  }
}
