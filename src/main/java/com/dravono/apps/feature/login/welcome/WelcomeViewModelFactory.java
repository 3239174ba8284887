package com.dravono.apps.feature.login.welcome;

import ci.e_2;
import com.dravono.apps.core.data.AuthRepository;
import ij.a_2;

/**
 * Each get() creates a new WelcomeViewModel with the repository fetched at that call. The factory
 * keeps no view model.
 */
public final class WelcomeViewModelFactory implements e_2<WelcomeViewModel> {
  private final a_2<AuthRepository> repository;

  public WelcomeViewModelFactory(a_2<AuthRepository> repository) {
    this.repository = repository;
  }

  public static WelcomeViewModelFactory create(a_2<AuthRepository> repository) {
    return new WelcomeViewModelFactory(repository);
  }

  public static WelcomeViewModel newInstance(AuthRepository repository) {
    return new WelcomeViewModel(repository);
  }

  @Override
  public WelcomeViewModel get() {
    return newInstance(repository.get());
  }
}
