/*
 * Adapts MeetingSessionFactory to the MeetingViewModelFactory interface, so a view model can be
 * created from a meeting id at runtime.
 */
package com.dravono.apps.feature.meetings;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class MeetingFactoryProvider implements MeetingViewModel.MeetingViewModelFactory {
  private final MeetingSessionFactory component;

  MeetingFactoryProvider(MeetingSessionFactory component) {
    this.component = component;
  }

  public static Provider<MeetingViewModel.MeetingViewModelFactory> provide(MeetingSessionFactory component) {
    // Wraps one adapter instance in a provider, so every request through it returns that same
    // object.
    return InstanceFactory.create(new MeetingFactoryProvider(component));
  }

  @Override
  public MeetingViewModel create(String meetingId) {
    return component.build(meetingId);
  }
}
