/*
 * Builds EventItemMapper, which takes no dependencies, through one shared factory from
 * InstanceHolder, while get() still creates a new mapper on every call.
 */
package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

public final class CommunityStateFactory implements Factory<EventItemMapper> {
  @Override
  public EventItemMapper get() {
    return newInstance();
  }

  public static CommunityStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static EventItemMapper newInstance() {
    return new EventItemMapper();
  }

  private static final class InstanceHolder {
    private static final CommunityStateFactory INSTANCE = new CommunityStateFactory();
  }
}
