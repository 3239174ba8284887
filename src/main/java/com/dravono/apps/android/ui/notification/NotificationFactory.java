/*
 * Builds ActivityNotificationMapper objects for Dagger, even though the class name says
 * notification. Five Providers are kept from construction, and each get() resolves all of them and
 * passes the values to newInstance, which runs the mapper constructor. NotificationAdapterFactory
 * takes this mapper type as an input for NotificationListViewModel.
 */
package com.dravono.apps.android.ui.notification;

import dagger.internal.Factory;

import app.di.ExhibitorMeetingUnassignedConverter;
import app.meetings2.MeetingNotificationMapper;

import com.dravono.apps.core.data.EventRepository;

import javax.inject.Provider;
import meetings.MeetingActivityConverter;
import resources.StringResourceProvider;

public final class NotificationFactory implements Factory<ActivityNotificationMapper> {
  private final Provider<EventRepository> notificationProvider;

  /**
   * Yields the MeetingActivityConverter. requestProvider yields the
   * ExhibitorMeetingUnassignedConverter and meetingProvider yields the MeetingNotificationMapper;
   * these three are passed second, third and fourth to the constructor.
   */
  private final Provider<MeetingActivityConverter> exhibitorProvider;

  private final Provider<ExhibitorMeetingUnassignedConverter> requestProvider;

  private final Provider<MeetingNotificationMapper> meetingProvider;

  /**
   * Yields the StringResourceProvider, which is passed last to the mapper.
   */
  private final Provider<StringResourceProvider> preferencesProvider;

  public NotificationFactory(Provider<EventRepository> notificationProvider,
      Provider<MeetingActivityConverter> exhibitorProvider,
      Provider<ExhibitorMeetingUnassignedConverter> requestProvider,
      Provider<MeetingNotificationMapper> meetingProvider,
      Provider<StringResourceProvider> preferencesProvider) {
    this.notificationProvider = notificationProvider;
    this.exhibitorProvider = exhibitorProvider;
    this.requestProvider = requestProvider;
    this.meetingProvider = meetingProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ActivityNotificationMapper get() {
    // Argument order follows the ActivityNotificationMapper constructor. All five types differ, so
    // a misplaced argument is a compile error rather than a silent swap.
    return newInstance(notificationProvider.get(), exhibitorProvider.get(), requestProvider.get(), meetingProvider.get(), preferencesProvider.get());
  }

  public static NotificationFactory create(Provider<EventRepository> notificationProvider,
      Provider<MeetingActivityConverter> exhibitorProvider,
      Provider<ExhibitorMeetingUnassignedConverter> requestProvider,
      Provider<MeetingNotificationMapper> meetingProvider,
      Provider<StringResourceProvider> preferencesProvider) {
    return new NotificationFactory(notificationProvider, exhibitorProvider, requestProvider, meetingProvider, preferencesProvider);
  }

  public static ActivityNotificationMapper newInstance(EventRepository notification,
      MeetingActivityConverter exhibitor, ExhibitorMeetingUnassignedConverter request,
      MeetingNotificationMapper meeting, StringResourceProvider preferences) {
    return new ActivityNotificationMapper(notification, exhibitor, request, meeting, preferences);
  }
}
