/*
 * Builds a ConnectionRequestViewModel from a ContactRepository for Dagger. The constructor and
 * create() only keep the provider. Each get() resolves the repository and passes it to the static
 * newInstance, which callers holding a repository can also use directly.
 */
package com.dravono.apps.feature.people.connection;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ContactRepository;

import javax.inject.Provider;

public final class ConnectionSummaryFactory implements Factory<ConnectionRequestViewModel> {
  private final Provider<ContactRepository> provider;

  public ConnectionSummaryFactory(Provider<ContactRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ConnectionRequestViewModel get() {
    // The repository is looked up only when get() runs, so building the factory has no side
    // effects. Every call yields a new ConnectionRequestViewModel, and a null provider fails here
    // with a NullPointerException.
    return newInstance(provider.get());
  }

  public static ConnectionSummaryFactory create(Provider<ContactRepository> provider) {
    return new ConnectionSummaryFactory(provider);
  }

  public static ConnectionRequestViewModel newInstance(ContactRepository contactRepository) {
    return new ConnectionRequestViewModel(contactRepository);
  }
}
