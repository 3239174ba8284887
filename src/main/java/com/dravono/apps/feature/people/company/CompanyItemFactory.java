/*
 * Builds an EditCompanyViewModel from a ContactRepository for Dagger. get() takes the repository
 * from the stored provider and passes it to the static newInstance, which other code can also call
 * directly with a repository it already has.
 */
package com.dravono.apps.feature.people.company;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompanyItemFactory implements Factory<EditCompanyViewModel> {
  private final Provider<ContactRepository> provider;

  public CompanyItemFactory(Provider<ContactRepository> provider) {
    this.provider = provider;
  }

  @Override
  public EditCompanyViewModel get() {
    // The provider is asked on every call, so every get() returns a new EditCompanyViewModel. A
    // null provider fails only here, not at construction.
    return newInstance(provider.get());
  }

  public static CompanyItemFactory create(Provider<ContactRepository> provider) {
    return new CompanyItemFactory(provider);
  }

  public static EditCompanyViewModel newInstance(ContactRepository contactRepository) {
    return new EditCompanyViewModel(contactRepository);
  }
}
