/*
 * Creates MeetingViewModel instances that need a meeting id, known only at runtime, plus six
 * injected dependencies. The six providers are stored at construction. build takes the id,
 * resolves every provider and forwards all seven values through newInstance to the view model
 * constructor. MeetingFactoryProvider exposes build through the MeetingViewModelFactory interface.
 */
package com.dravono.apps.feature.meetings;

import com.dravono.apps.core.data.MeetingRepository;
import javax.inject.Provider;
import app.meeting.MeetingItemFactory;
import app.meeting.ParticipantStatusMapper;
import di.model.JoinMeetingUseCase;
import di.model.ParticipantStatusUpdater;
import di.model.ReminderScheduler;

public final class MeetingSessionFactory {
  private final Provider<MeetingRepository> meetingRepository;

  /**
   * Each field matches its type by constructor position; for example, meetingMapper supplies the
   * ReminderScheduler and tracker supplies the ParticipantStatusUpdater.
   */
  private final Provider<ReminderScheduler> meetingMapper;

  private final Provider<MeetingItemFactory> slotProvider;

  private final Provider<ParticipantStatusMapper> userRepository;

  private final Provider<JoinMeetingUseCase> timeFormatter;

  private final Provider<ParticipantStatusUpdater> tracker;

  public MeetingSessionFactory(Provider<MeetingRepository> meetingRepository,
      Provider<ReminderScheduler> meetingMapper, Provider<MeetingItemFactory> slotProvider,
      Provider<ParticipantStatusMapper> userRepository, Provider<JoinMeetingUseCase> timeFormatter,
      Provider<ParticipantStatusUpdater> tracker) {
    this.meetingRepository = meetingRepository;
    this.meetingMapper = meetingMapper;
    this.slotProvider = slotProvider;
    this.userRepository = userRepository;
    this.timeFormatter = timeFormatter;
    this.tracker = tracker;
  }

  public static MeetingSessionFactory create(Provider<MeetingRepository> meetingRepository,
      Provider<ReminderScheduler> meetingMapper, Provider<MeetingItemFactory> slotProvider,
      Provider<ParticipantStatusMapper> userRepository,
      Provider<JoinMeetingUseCase> timeFormatter,
      Provider<ParticipantStatusUpdater> tracker) {
    return new MeetingSessionFactory(meetingRepository, meetingMapper, slotProvider, userRepository, timeFormatter, tracker);
  }

  public static MeetingViewModel newInstance(String meetingId, MeetingRepository meetingRepository,
      ReminderScheduler meetingMapper, MeetingItemFactory slotProvider,
      ParticipantStatusMapper userRepository, JoinMeetingUseCase timeFormatter,
      ParticipantStatusUpdater tracker) {
    return new MeetingViewModel(meetingId, meetingRepository, meetingMapper, slotProvider, userRepository, timeFormatter, tracker);
  }

  /**
   * The id comes first and is passed on as given, without checks. Each call resolves all six
   * providers again, so two calls with the same id still return two separate view models.
   */
  public MeetingViewModel build(String meetingId) {
    return newInstance(meetingId, meetingRepository.get(), meetingMapper.get(), slotProvider.get(), userRepository.get(), timeFormatter.get(), tracker.get());
  }
}
