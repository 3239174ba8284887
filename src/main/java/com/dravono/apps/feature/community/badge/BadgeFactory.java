package com.dravono.apps.feature.community.badge;

import ci.e_2;

import com.dravono.apps.core.data.AuthRepository;

import ij.a_2;

public final class BadgeFactory implements e_2<BadgeViewModel> {
  private final a_2<AuthRepository> repositoryProvider;

  public BadgeFactory(a_2<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BadgeViewModel get() {
    // The repository is read once per call, and every get() returns a distinct BadgeViewModel. Any
    // sharing has to happen at the caller.
    return newInstance(repositoryProvider.get());
  }

  public static BadgeFactory create(a_2<AuthRepository> repositoryProvider) {
    return new BadgeFactory(repositoryProvider);
  }

  public static BadgeViewModel newInstance(AuthRepository authRepository) {
    return new BadgeViewModel(authRepository);
  }
}
