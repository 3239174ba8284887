/*
 * Builds EventDetailsMapper objects from a PreferencesManager, a ColoringManager and an
 * EventMapsMapper, each pulled from its provider when get() runs. The EventMapsMapper provider can
 * be EventDetailsStateFactory in this package, which returns a new mapper every time, so each
 * EventDetailsMapper then gets its own EventMapsMapper.
 */
package com.dravono.apps.feature.community.event.details;

import dagger.internal.Factory;

import app.coloring.ColoringManager;

import com.dravono.apps.core.data.PreferencesManager;

import javax.inject.Provider;

public final class EventDetailsPresenterFactory implements Factory<EventDetailsMapper> {
  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<ColoringManager> dependencyProvider;

  /**
   * Yields the EventMapsMapper passed last to the constructor.
   */
  private final Provider<EventMapsMapper> stateProvider;

  public EventDetailsPresenterFactory(Provider<PreferencesManager> preferencesProvider,
      Provider<ColoringManager> dependencyProvider, Provider<EventMapsMapper> stateProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dependencyProvider = dependencyProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public EventDetailsMapper get() {
    return newInstance(preferencesProvider.get(), dependencyProvider.get(), stateProvider.get());
  }

  public static EventDetailsPresenterFactory create(
      Provider<PreferencesManager> preferencesProvider,
      Provider<ColoringManager> dependencyProvider, Provider<EventMapsMapper> stateProvider) {
    return new EventDetailsPresenterFactory(preferencesProvider, dependencyProvider, stateProvider);
  }

  /**
   * Passes the arguments straight through in the same order and checks none of them here.
   */
  public static EventDetailsMapper newInstance(PreferencesManager preferencesManager,
      ColoringManager coloringManager, EventMapsMapper eventMapsMapper) {
    return new EventDetailsMapper(preferencesManager, coloringManager, eventMapsMapper);
  }
}
