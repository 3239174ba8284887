package com.dravono.apps.feature.community.details;

import ci.e_2;

import ij.a_2;

public final class CommunityDetailsHelperFactory implements e_2<CommunityEventSectionsGenerator> {
  private final a_2<EventItemMapper> dependencyProvider;

  public CommunityDetailsHelperFactory(a_2<EventItemMapper> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CommunityEventSectionsGenerator get() {
    // Each call wraps the EventItemMapper from the provider in a fresh
    // CommunityEventSectionsGenerator. No generator is kept between calls.
    return newInstance(dependencyProvider.get());
  }

  public static CommunityDetailsHelperFactory create(
      a_2<EventItemMapper> dependencyProvider) {
    return new CommunityDetailsHelperFactory(dependencyProvider);
  }

  public static CommunityEventSectionsGenerator newInstance(EventItemMapper eventItemMapper) {
    return new CommunityEventSectionsGenerator(eventItemMapper);
  }
}
