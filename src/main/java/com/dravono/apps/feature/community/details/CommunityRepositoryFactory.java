package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

import app.config.AppConfig2;

import javax.inject.Provider;

public final class CommunityRepositoryFactory implements Factory<CommunitySectionProvider> {
  private final Provider<AppConfig2> dataSourceProvider;

  public CommunityRepositoryFactory(Provider<AppConfig2> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CommunitySectionProvider get() {
    // Each call reads the AppConfig2 provider and wraps the result in a new
    // CommunitySectionProvider. Nothing is cached.
    return newInstance(dataSourceProvider.get());
  }

  public static CommunityRepositoryFactory create(
      Provider<AppConfig2> dataSourceProvider) {
    return new CommunityRepositoryFactory(dataSourceProvider);
  }

  public static CommunitySectionProvider newInstance(AppConfig2 appConfig2) {
    return new CommunitySectionProvider(appConfig2);
  }
}
