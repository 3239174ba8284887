/*
 * Builds a CommonConnectionsViewModel from a ContactRepository for Dagger. The constructor and
 * create() only store the provider. Each get() then resolves the repository and passes it to the
 * static newInstance, which callers can also use directly when they hold a repository.
 */
package com.dravono.apps.feature.people.connection;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ContactRepository;

import javax.inject.Provider;

public final class ConnectionPresenterFactory implements Factory<CommonConnectionsViewModel> {
  private final Provider<ContactRepository> provider;

  public ConnectionPresenterFactory(Provider<ContactRepository> provider) {
    this.provider = provider;
  }

  @Override
  public CommonConnectionsViewModel get() {
    // The repository is resolved here, not in the constructor, so creating the factory builds
    // nothing. Each call returns a fresh view model, and a null provider throws a
    // NullPointerException at this point.
    return newInstance(provider.get());
  }

  public static ConnectionPresenterFactory create(Provider<ContactRepository> provider) {
    return new ConnectionPresenterFactory(provider);
  }

  public static CommonConnectionsViewModel newInstance(ContactRepository contactRepository) {
    return new CommonConnectionsViewModel(contactRepository);
  }
}
