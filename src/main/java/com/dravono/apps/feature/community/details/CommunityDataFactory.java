/*
 * Assembles a CommunityPageSectionsGenerator from an event repository, a summary generator, a
 * section provider and an event-sections generator. get() draws one object from each of the four
 * providers and forwards them to newInstance in the order the constructor takes them. The type
 * parameters, not the field names, tell what each provider yields; for example, badgeProvider
 * yields a CommunityEventSectionsGenerator.
 */
package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

import com.dravono.apps.core.data.EventRepository2;

import javax.inject.Provider;

public final class CommunityDataFactory implements Factory<CommunityPageSectionsGenerator> {
  private final Provider<EventRepository2> dataProvider;

  private final Provider<CommunitySummaryGenerator> modelProvider;

  private final Provider<CommunitySectionProvider> repositoryProvider;

  private final Provider<CommunityEventSectionsGenerator> badgeProvider;

  public CommunityDataFactory(Provider<EventRepository2> dataProvider,
      Provider<CommunitySummaryGenerator> modelProvider,
      Provider<CommunitySectionProvider> repositoryProvider,
      Provider<CommunityEventSectionsGenerator> badgeProvider) {
    this.dataProvider = dataProvider;
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.badgeProvider = badgeProvider;
  }

  @Override
  public CommunityPageSectionsGenerator get() {
    // Each call builds a new generator, and whether the four parts are shared between generators
    // depends on what the providers return.
    return newInstance(dataProvider.get(), modelProvider.get(), repositoryProvider.get(), badgeProvider.get());
  }

  public static CommunityDataFactory create(Provider<EventRepository2> dataProvider,
      Provider<CommunitySummaryGenerator> modelProvider,
      Provider<CommunitySectionProvider> repositoryProvider,
      Provider<CommunityEventSectionsGenerator> badgeProvider) {
    return new CommunityDataFactory(dataProvider, modelProvider, repositoryProvider, badgeProvider);
  }

  /**
   * The constructor depends on parameter order, and all four types differ, so the compiler catches
   * a reordering.
   */
  public static CommunityPageSectionsGenerator newInstance(EventRepository2 eventRepository,
      CommunitySummaryGenerator communitySummaryGenerator, CommunitySectionProvider communitySectionProvider,
      CommunityEventSectionsGenerator communityEventSectionsGenerator) {
    return new CommunityPageSectionsGenerator(eventRepository, communitySummaryGenerator, communitySectionProvider, communityEventSectionsGenerator);
  }
}
