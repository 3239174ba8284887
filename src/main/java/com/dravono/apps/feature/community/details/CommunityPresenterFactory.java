package com.dravono.apps.feature.community.details;

import ci.e_2;

import com.dravono.apps.core.data.PreferencesManager;

import ij.a_2;

import appstate.AppStateManager;

/**
 * Supplies CommunityPresenter from five providers. Field names do not describe their types, so the
 * type parameter decides what each field holds.
 */
public final class CommunityPresenterFactory implements e_2<CommunityPresenter> {
  private final a_2<CommunityPageSectionsGenerator> dataProvider;

  private final a_2<CommunitySectionProvider> repositoryProvider;

  private final a_2<AppStateManager> analyticsProvider;

  private final a_2<PreferencesManager> preferencesProvider;

  private final a_2<CommunityColoringHelper> stateProvider;

  public CommunityPresenterFactory(a_2<CommunityPageSectionsGenerator> dataProvider,
      a_2<CommunitySectionProvider> repositoryProvider,
      a_2<AppStateManager> analyticsProvider,
      a_2<PreferencesManager> preferencesProvider,
      a_2<CommunityColoringHelper> stateProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public CommunityPresenter get() {
    // Argument order must match the presenter constructor. The types all differ, so a reordering
    // fails to compile rather than silently swapping values. Each call builds a new presenter.
    return newInstance(dataProvider.get(), repositoryProvider.get(), analyticsProvider.get(), preferencesProvider.get(), stateProvider.get());
  }

  public static CommunityPresenterFactory create(
      a_2<CommunityPageSectionsGenerator> dataProvider,
      a_2<CommunitySectionProvider> repositoryProvider,
      a_2<AppStateManager> analyticsProvider, a_2<PreferencesManager> preferencesProvider,
      a_2<CommunityColoringHelper> stateProvider) {
    return new CommunityPresenterFactory(dataProvider, repositoryProvider, analyticsProvider, preferencesProvider, stateProvider);
  }

  public static CommunityPresenter newInstance(
      CommunityPageSectionsGenerator communityPageSectionsGenerator,
      CommunitySectionProvider communitySectionProvider, AppStateManager appStateManager,
      PreferencesManager preferencesManager, CommunityColoringHelper communityColoringHelper) {
    return new CommunityPresenter(communityPageSectionsGenerator, communitySectionProvider, appStateManager, preferencesManager, communityColoringHelper);
  }
}
