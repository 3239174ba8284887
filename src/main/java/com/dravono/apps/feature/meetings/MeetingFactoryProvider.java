package com.dravono.apps.feature.meetings;

import ci.f_2;
import ij.a_2;

public final class MeetingFactoryProvider implements MeetingViewModel.MeetingViewModelFactory {
  private final MeetingSessionFactory component;

  /**
   * The constructor is package-private, so outside this package instances come only through
   * provide().
   */
  MeetingFactoryProvider(MeetingSessionFactory component) {
    this.component = component;
  }

  public static a_2<MeetingViewModel.MeetingViewModelFactory> provide(MeetingSessionFactory component) {
    return f_2.a(new MeetingFactoryProvider(component));
  }

  @Override
  public MeetingViewModel create(String meetingId) {
    // Every call builds a new view model for the given id through build().
    return component.build(meetingId);
  }
}
