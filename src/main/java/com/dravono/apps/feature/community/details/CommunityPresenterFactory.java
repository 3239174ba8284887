/*
 * Creates CommunityPresenter objects from five dependencies: a page-sections generator, a section
 * provider, an AppStateManager, a PreferencesManager and a coloring helper. get() reads each
 * provider once and passes the values to newInstance in constructor order, and create() wraps the
 * constructor. Within this package, CommunityDataFactory can supply the sections generator and
 * CommunityDetailsFactory the coloring helper, so building one presenter can pull a chain of
 * further objects through those factories.
 */
package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

import com.dravono.apps.core.data.PreferencesManager;

import javax.inject.Provider;

import appstate.AppStateManager;

public final class CommunityPresenterFactory implements Factory<CommunityPresenter> {
  private final Provider<CommunityPageSectionsGenerator> dataProvider;

  private final Provider<CommunitySectionProvider> repositoryProvider;

  /**
   * Supplies the AppStateManager, passed third to the presenter.
   */
  private final Provider<AppStateManager> analyticsProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  /**
   * Supplies the CommunityColoringHelper, the last constructor argument.
   */
  private final Provider<CommunityColoringHelper> stateProvider;

  public CommunityPresenterFactory(Provider<CommunityPageSectionsGenerator> dataProvider,
      Provider<CommunitySectionProvider> repositoryProvider,
      Provider<AppStateManager> analyticsProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<CommunityColoringHelper> stateProvider) {
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public CommunityPresenter get() {
    // Provider calls run left to right, so the sections generator and everything it depends on is
    // obtained before the section provider.
    return newInstance(dataProvider.get(), repositoryProvider.get(), analyticsProvider.get(), preferencesProvider.get(), stateProvider.get());
  }

  public static CommunityPresenterFactory create(
      Provider<CommunityPageSectionsGenerator> dataProvider,
      Provider<CommunitySectionProvider> repositoryProvider,
      Provider<AppStateManager> analyticsProvider, Provider<PreferencesManager> preferencesProvider,
      Provider<CommunityColoringHelper> stateProvider) {
    return new CommunityPresenterFactory(dataProvider, repositoryProvider, analyticsProvider, preferencesProvider, stateProvider);
  }

  public static CommunityPresenter newInstance(
      CommunityPageSectionsGenerator communityPageSectionsGenerator,
      CommunitySectionProvider communitySectionProvider, AppStateManager appStateManager,
      PreferencesManager preferencesManager, CommunityColoringHelper communityColoringHelper) {
    return new CommunityPresenter(communityPageSectionsGenerator, communitySectionProvider, appStateManager, preferencesManager, communityColoringHelper);
  }
}
