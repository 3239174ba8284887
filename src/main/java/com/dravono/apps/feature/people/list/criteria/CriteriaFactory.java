/*
 * Builds a MatchmakingCriteriaViewModel from a ContactRepository for Dagger. The constructor and
 * create() only store the repository provider. Each get() resolves the repository and passes it to
 * the static newInstance, which callers can use directly when they already hold a
 * ContactRepository.
 */
package com.dravono.apps.feature.people.list.criteria;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ContactRepository;

import javax.inject.Provider;

public final class CriteriaFactory implements Factory<MatchmakingCriteriaViewModel> {
  private final Provider<ContactRepository> repositoryProvider;

  public CriteriaFactory(Provider<ContactRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MatchmakingCriteriaViewModel get() {
    // The repository is looked up here on every call, so each get() returns a new view model. A
    // null provider fails only at this point.
    return newInstance(repositoryProvider.get());
  }

  public static CriteriaFactory create(Provider<ContactRepository> repositoryProvider) {
    return new CriteriaFactory(repositoryProvider);
  }

  public static MatchmakingCriteriaViewModel newInstance(ContactRepository repository) {
    return new MatchmakingCriteriaViewModel(repository);
  }
}
