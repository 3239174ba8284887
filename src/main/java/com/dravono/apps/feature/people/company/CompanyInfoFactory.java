/*
 * Builds a JoinCompanyViewModel from a ContactRepository for Dagger. get() takes the repository
 * from the stored provider and hands it to the static newInstance, which other code can also call
 * directly with a repository it already holds.
 */
package com.dravono.apps.feature.people.company;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompanyInfoFactory implements Factory<JoinCompanyViewModel> {
  private final Provider<ContactRepository> provider;

  public CompanyInfoFactory(Provider<ContactRepository> provider) {
    this.provider = provider;
  }

  @Override
  public JoinCompanyViewModel get() {
    // The provider is asked on every call, and every call returns a new view model. A null
    // provider passed to the constructor only fails here, with a NullPointerException.
    return newInstance(provider.get());
  }

  public static CompanyInfoFactory create(Provider<ContactRepository> provider) {
    return new CompanyInfoFactory(provider);
  }

  public static JoinCompanyViewModel newInstance(ContactRepository contactRepository) {
    return new JoinCompanyViewModel(contactRepository);
  }
}
