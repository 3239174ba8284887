/*
 * Produces EventMapsMapper, which needs no arguments, from a single factory kept in InstanceHolder
 * and created on the first getInstance call, while each get() still constructs a new mapper.
 */
package com.dravono.apps.feature.community.event.details;

import dagger.internal.Factory;

public final class EventDetailsStateFactory implements Factory<EventMapsMapper> {
  @Override
  public EventMapsMapper get() {
    return newInstance();
  }

  public static EventDetailsStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static EventMapsMapper newInstance() {
    return new EventMapsMapper();
  }

  private static final class InstanceHolder {
    private static final EventDetailsStateFactory INSTANCE = new EventDetailsStateFactory();
  }
}
