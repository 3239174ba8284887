package com.dravono.apps.feature.community.details;

import ci.e_2;

import com.dravono.apps.core.data.EventRepository2;

import ij.a_2;

/**
 * Supplies CommunityPageSectionsGenerator from four providers. Field names do not match their
 * element types, so pair each field with its type parameter.
 */
public final class CommunityDataFactory implements e_2<CommunityPageSectionsGenerator> {
  private final a_2<EventRepository2> dataProvider;

  private final a_2<CommunitySummaryGenerator> modelProvider;

  private final a_2<CommunitySectionProvider> repositoryProvider;

  private final a_2<CommunityEventSectionsGenerator> badgeProvider;

  public CommunityDataFactory(a_2<EventRepository2> dataProvider,
      a_2<CommunitySummaryGenerator> modelProvider,
      a_2<CommunitySectionProvider> repositoryProvider,
      a_2<CommunityEventSectionsGenerator> badgeProvider) {
    this.dataProvider = dataProvider;
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.badgeProvider = badgeProvider;
  }

  @Override
  public CommunityPageSectionsGenerator get() {
    // Every get() reads all four providers in constructor order and builds a new generator. A
    // failure in any provider stops construction.
    return newInstance(dataProvider.get(), modelProvider.get(), repositoryProvider.get(), badgeProvider.get());
  }

  public static CommunityDataFactory create(a_2<EventRepository2> dataProvider,
      a_2<CommunitySummaryGenerator> modelProvider,
      a_2<CommunitySectionProvider> repositoryProvider,
      a_2<CommunityEventSectionsGenerator> badgeProvider) {
    return new CommunityDataFactory(dataProvider, modelProvider, repositoryProvider, badgeProvider);
  }

  public static CommunityPageSectionsGenerator newInstance(EventRepository2 eventRepository2,
      CommunitySummaryGenerator communitySummaryGenerator, CommunitySectionProvider communitySectionProvider,
      CommunityEventSectionsGenerator communityEventSectionsGenerator) {
    return new CommunityPageSectionsGenerator(eventRepository2, communitySummaryGenerator, communitySectionProvider, communityEventSectionsGenerator);
  }
}
