/*
 * Writes the meeting view model factory and the MeetingIntentFactory navigator directly into the
 * fields of a MeetingFragment; the two calls do not depend on each other.
 */
package com.dravono.apps.feature.meetings;

public final class MeetingsFragmentInjector {
  public static void injectFactory(MeetingFragment receiver,
      MeetingViewModel.MeetingViewModelFactory factory) {
    receiver.meetingViewModelFactory = factory;
  }

  public static void injectNavigator(MeetingFragment receiver, MeetingIntentFactory navigator) {
    receiver.navigator = navigator;
  }
}
