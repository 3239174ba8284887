/*
 * Creates BadgeViewModel instances, each built around the AuthRepository that the held provider
 * returns at the moment get() is called.
 */
package com.dravono.apps.feature.community.badge;

import dagger.internal.Factory;

import com.dravono.apps.core.data.AuthRepository;

import javax.inject.Provider;

public final class BadgeFactory implements Factory<BadgeViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  public BadgeFactory(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BadgeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BadgeFactory create(Provider<AuthRepository> repositoryProvider) {
    return new BadgeFactory(repositoryProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold an AuthRepository.
   */
  public static BadgeViewModel newInstance(AuthRepository authRepository) {
    return new BadgeViewModel(authRepository);
  }
}
