package com.dravono.apps.feature.community.event.details;

import ci.e_2;

import app.coloring.ColoringManager;

import com.dravono.apps.core.data.PreferencesManager;

import ij.a_2;

/**
 * Supplies EventDetailsMapper. Each field is identified by its type parameter rather than its name
 * when wiring.
 */
public final class EventDetailsPresenterFactory implements e_2<EventDetailsMapper> {
  private final a_2<PreferencesManager> preferencesProvider;

  private final a_2<ColoringManager> dependencyProvider;

  private final a_2<EventMapsMapper> stateProvider;

  public EventDetailsPresenterFactory(a_2<PreferencesManager> preferencesProvider,
      a_2<ColoringManager> dependencyProvider, a_2<EventMapsMapper> stateProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dependencyProvider = dependencyProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public EventDetailsMapper get() {
    // All three providers are read on every call, in constructor order, and each get() produces a
    // new mapper.
    return newInstance(preferencesProvider.get(), dependencyProvider.get(), stateProvider.get());
  }

  public static EventDetailsPresenterFactory create(
      a_2<PreferencesManager> preferencesProvider,
      a_2<ColoringManager> dependencyProvider, a_2<EventMapsMapper> stateProvider) {
    return new EventDetailsPresenterFactory(preferencesProvider, dependencyProvider, stateProvider);
  }

  public static EventDetailsMapper newInstance(PreferencesManager preferencesManager,
      ColoringManager coloringManager, EventMapsMapper eventMapsMapper) {
    return new EventDetailsMapper(preferencesManager, coloringManager, eventMapsMapper);
  }
}
