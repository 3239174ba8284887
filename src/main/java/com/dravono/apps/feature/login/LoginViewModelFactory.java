/*
 * Builds LoginViewModel instances for Dagger from a single AuthRepository provider. get resolves
 * the provider on every call and passes the repository to the constructor through newInstance, so
 * each call returns a new view model.
 */
package com.dravono.apps.feature.login;

import dagger.internal.Factory;
import com.dravono.apps.core.data.AuthRepository;
import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> repository;

  public LoginViewModelFactory(Provider<AuthRepository> repository) {
    this.repository = repository;
  }

  public static LoginViewModelFactory create(Provider<AuthRepository> repository) {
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
