package com.dravono.apps.feature.community.details;

import ci.e_2;

import app.coloring.ColoringManager;

import ij.a_2;

public final class CommunityDetailsFactory implements e_2<CommunityColoringHelper> {
  private final a_2<ColoringManager> dependencyProvider;

  public CommunityDetailsFactory(a_2<ColoringManager> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CommunityColoringHelper get() {
    // The ColoringManager is fetched per call and wrapped in a new CommunityColoringHelper.
    // Repeated get() calls never return the same helper.
    return newInstance(dependencyProvider.get());
  }

  public static CommunityDetailsFactory create(a_2<ColoringManager> dependencyProvider) {
    return new CommunityDetailsFactory(dependencyProvider);
  }

  public static CommunityColoringHelper newInstance(ColoringManager coloringManager) {
    return new CommunityColoringHelper(coloringManager);
  }
}
