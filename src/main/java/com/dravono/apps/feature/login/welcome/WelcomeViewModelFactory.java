/*
 * Builds WelcomeViewModel instances for Dagger from one AuthRepository provider. Each get resolves
 * the provider again and builds a new view model through newInstance, which callers can also call
 * directly with a repository.
 */
package com.dravono.apps.feature.login.welcome;

import dagger.internal.Factory;
import com.dravono.apps.core.data.AuthRepository;
import javax.inject.Provider;

public final class WelcomeViewModelFactory implements Factory<WelcomeViewModel> {
  private final Provider<AuthRepository> repository;

  public WelcomeViewModelFactory(Provider<AuthRepository> repository) {
    this.repository = repository;
  }

  public static WelcomeViewModelFactory create(Provider<AuthRepository> repository) {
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
