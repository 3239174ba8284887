/*
 * Builds MyMeetingsListPresenter objects from six injected providers. create wraps the providers
 * in a factory, and each get call pulls one value from every provider and hands them to the static
 * newInstance, which calls the presenter constructor. Nothing is cached, so every get yields a new
 * presenter. Whether the dependencies inside it are shared depends only on what each provider
 * returns.
 */
package com.dravono.apps.feature.myvisits.meet.meeting;

import appstate.AppStateManager;
import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.PreferencesManager;
import dagger.internal.Factory;
import app.datetime.AdjustedDateFormatter;
import app.meetings.HostMeetingMapper;
import javax.inject.Provider;
import app.meeting.booking.MeetingActions;

public final class MeetingPresenterFactory implements Factory<MyMeetingsListPresenter> {
  /**
   * Each provider is stored as given and called only inside get, so each dependency is resolved
   * once for each presenter built, not when the factory is made.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<MeetingActions> meetingActionsProvider;

  private final Provider<HostMeetingMapper> hostMeetingMapperProvider;

  private final Provider<AdjustedDateFormatter> dateFormatterProvider;

  public MeetingPresenterFactory(Provider<AppStateManager> appStateManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MeetingActions> meetingActionsProvider,
      Provider<HostMeetingMapper> hostMeetingMapperProvider,
      Provider<AdjustedDateFormatter> dateFormatterProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.meetingActionsProvider = meetingActionsProvider;
    this.hostMeetingMapperProvider = hostMeetingMapperProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  public static MeetingPresenterFactory create(Provider<AppStateManager> appStateManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<MeetingActions> meetingActionsProvider,
      Provider<HostMeetingMapper> hostMeetingMapperProvider,
      Provider<AdjustedDateFormatter> dateFormatterProvider) {
    return new MeetingPresenterFactory(appStateManagerProvider, appConfigRepositoryProvider, preferencesManagerProvider, meetingActionsProvider, hostMeetingMapperProvider, dateFormatterProvider);
  }

  /**
   * Being static, this builds a presenter from ready values with no factory instance; get
   * delegates here, so the constructor call lives in one place and must follow the presenter's
   * parameter order.
   */
  public static MyMeetingsListPresenter newInstance(AppStateManager appStateManager,
      AppConfigRepository appConfigRepository, PreferencesManager preferencesManager,
      MeetingActions meetingActions, HostMeetingMapper hostMeetingMapper,
      AdjustedDateFormatter dateFormatter) {
    return new MyMeetingsListPresenter(appStateManager, appConfigRepository, preferencesManager, meetingActions, hostMeetingMapper, dateFormatter);
  }

  @Override
  public MyMeetingsListPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order; if
    // one throws, no presenter is built and the providers after it are not called.
    return newInstance(appStateManagerProvider.get(), appConfigRepositoryProvider.get(), preferencesManagerProvider.get(), meetingActionsProvider.get(), hostMeetingMapperProvider.get(), dateFormatterProvider.get());
  }
}
