package com.dravono.apps.feature.login;

import ci.e_2;
import com.dravono.apps.core.data.AuthRepository;
import ij.a_2;

/**
 * Each get() creates a new LoginViewModel with the repository fetched at that call. The factory
 * itself holds no view model.
 */
public final class LoginViewModelFactory implements e_2<LoginViewModel> {
  private final a_2<AuthRepository> repository;

  public LoginViewModelFactory(a_2<AuthRepository> repository) {
    this.repository = repository;
  }

  public static LoginViewModelFactory create(a_2<AuthRepository> repository) {
    return new LoginViewModelFactory(repository);
  }

  public static LoginViewModel newInstance(AuthRepository repository) {
    return new LoginViewModel(repository);
  }

  @Override
  public LoginViewModel get() {
    return newInstance(repository.get());
  }
}
