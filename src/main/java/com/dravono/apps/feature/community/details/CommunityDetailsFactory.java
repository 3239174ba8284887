/*
 * Produces CommunityColoringHelper objects, each wrapping the ColoringManager taken from the held
 * provider when get() runs; newInstance does the same for a ColoringManager the caller already
 * has.
 */
package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

import app.coloring.ColoringManager;

import javax.inject.Provider;

public final class CommunityDetailsFactory implements Factory<CommunityColoringHelper> {
  private final Provider<ColoringManager> dependencyProvider;

  public CommunityDetailsFactory(Provider<ColoringManager> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CommunityColoringHelper get() {
    // The provider is queried on every call, not once at construction.
    return newInstance(dependencyProvider.get());
  }

  public static CommunityDetailsFactory create(Provider<ColoringManager> dependencyProvider) {
    return new CommunityDetailsFactory(dependencyProvider);
  }

  public static CommunityColoringHelper newInstance(ColoringManager coloringManager) {
    return new CommunityColoringHelper(coloringManager);
  }
}
