/*
 * Produces CommunityEventSectionsGenerator objects from an EventItemMapper taken from the held
 * provider, which CommunityStateFactory in this package can satisfy.
 */
package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityDetailsHelperFactory implements Factory<CommunityEventSectionsGenerator> {
  private final Provider<EventItemMapper> dependencyProvider;

  public CommunityDetailsHelperFactory(Provider<EventItemMapper> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CommunityEventSectionsGenerator get() {
    // Returns a fresh generator on each call, and the mapper passed in is whatever the provider
    // returns, which may be a new or a shared instance.
    return newInstance(dependencyProvider.get());
  }

  public static CommunityDetailsHelperFactory create(
      Provider<EventItemMapper> dependencyProvider) {
    return new CommunityDetailsHelperFactory(dependencyProvider);
  }

  public static CommunityEventSectionsGenerator newInstance(EventItemMapper eventItemMapper) {
    return new CommunityEventSectionsGenerator(eventItemMapper);
  }
}
