package com.dravono.apps.feature.community.details;

import ci.e_2;

import app.config.AppConfig2;

import ij.a_2;

public final class CommunityRepositoryFactory implements e_2<CommunitySectionProvider> {
  private final a_2<AppConfig2> dataSourceProvider;

  public CommunityRepositoryFactory(a_2<AppConfig2> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CommunitySectionProvider get() {
    // Each call reads the AppConfig2 provider and wraps the result in a new
    // CommunitySectionProvider. Nothing is cached.
    return newInstance(dataSourceProvider.get());
  }

  public static CommunityRepositoryFactory create(
      a_2<AppConfig2> dataSourceProvider) {
    return new CommunityRepositoryFactory(dataSourceProvider);
  }

  public static CommunitySectionProvider newInstance(AppConfig2 appConfig2) {
    return new CommunitySectionProvider(appConfig2);
  }
}
