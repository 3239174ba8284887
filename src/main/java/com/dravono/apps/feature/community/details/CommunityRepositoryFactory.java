package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

import app.config.Config;

import javax.inject.Provider;

public final class CommunityRepositoryFactory implements Factory<CommunitySectionProvider> {
  private final Provider<Config> dataSourceProvider;

  public CommunityRepositoryFactory(Provider<Config> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CommunitySectionProvider get() {
    // Each call reads the Config provider and wraps the result in a new
    // CommunitySectionProvider. Nothing is cached.
    return newInstance(dataSourceProvider.get());
  }

  public static CommunityRepositoryFactory create(
      Provider<Config> dataSourceProvider) {
    return new CommunityRepositoryFactory(dataSourceProvider);
  }

  public static CommunitySectionProvider newInstance(Config appConfig2) {
    return new CommunitySectionProvider(appConfig2);
  }
}
