package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

import app.config.Config;

import javax.inject.Provider;

public final class CommunityRepositoryFactory implements Factory<CommunitySectionProvider> {
  private final Provider<Config> configProvider;

  public CommunityRepositoryFactory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public CommunitySectionProvider get() {
    // Each call reads the Config provider and wraps the result in a new
    // CommunitySectionProvider. Nothing is cached.
    return newInstance(configProvider.get());
  }

  public static CommunityRepositoryFactory create(
      Provider<Config> configProvider) {
    return new CommunityRepositoryFactory(configProvider);
  }

  public static CommunitySectionProvider newInstance(Config config) {
    return new CommunitySectionProvider(config);
  }
}
