package com.dravono.apps.feature.people.person;

import android.content.res.Resources;

import androidx.work.WorkManager;

import app.agenda.ui.BookmarkToggleUseCase;
import app.meeting.booking.MeetingActions;
import app.presentation.ExhibitorBookmarkToggle;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.MeetingRepository;
import com.dravono.apps.core.data.NotificationRepository;
import com.dravono.apps.tracking.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import appstate.AppStateManager;

/**
 * Builds a PersonPresenter from twelve dependencies for Dagger, among them a PersonProfileMapper,
 * AppStateManager, AnalyticsTracker, bookmark toggles, contact, notification and meeting
 * repositories, MeetingActions, Resources, a WorkManager and a MeetingDataMapper. The constructor
 * and create() only store one provider per dependency. Each get() resolves all twelve and passes
 * them through the static newInstance to the presenter constructor in a fixed order.
 */
public final class PersonViewModelFactory implements Factory<PersonPresenter> {
  /**
   * This provider supplies a PersonProfileMapper, the type PersonPresenterFactory builds.
   * Resolving it therefore also resolves that factory's fifteen dependencies, one of which is a
   * MeetingDataMapper.
   */
  private final Provider<PersonProfileMapper> stateProvider;

  private final Provider<AppStateManager> settingsProvider;

  private final Provider<AnalyticsTracker> trackingProvider;

  private final Provider<BookmarkToggleUseCase> loaderProvider;

  private final Provider<ContactRepository> repositoryProvider;

  private final Provider<NotificationRepository> userStoreProvider;

  private final Provider<ExhibitorBookmarkToggle> cacheProvider;

  private final Provider<MeetingActions> syncProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Holds a WorkManager from androidx.work, which is passed on to the presenter unchanged.
   */
  private final Provider<WorkManager> workProvider;

  private final Provider<MeetingRepository> configProvider;

  /**
   * This provider supplies a MeetingDataMapper, the type PersonProviderFactory builds. A separate
   * provider call also yields one for the PersonProfileMapper, so whether the two are the same
   * object depends on how that provider is bound.
   */
  private final Provider<MeetingDataMapper> personProvider;

  public PersonViewModelFactory(Provider<PersonProfileMapper> stateProvider,
      Provider<AppStateManager> settingsProvider,
      Provider<AnalyticsTracker> trackingProvider,
      Provider<BookmarkToggleUseCase> loaderProvider,
      Provider<ContactRepository> repositoryProvider,
      Provider<NotificationRepository> userStoreProvider,
      Provider<ExhibitorBookmarkToggle> cacheProvider,
      Provider<MeetingActions> syncProvider,
      Provider<Resources> resourcesProvider,
      Provider<WorkManager> workProvider,
      Provider<MeetingRepository> configProvider,
      Provider<MeetingDataMapper> personProvider) {
    // The constructor only stores the providers. Nothing is resolved until get(), so a null
    // provider goes unnoticed until then.
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.trackingProvider = trackingProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.userStoreProvider = userStoreProvider;
    this.cacheProvider = cacheProvider;
    this.syncProvider = syncProvider;
    this.resourcesProvider = resourcesProvider;
    this.workProvider = workProvider;
    this.configProvider = configProvider;
    this.personProvider = personProvider;
  }

  @Override
  public PersonPresenter get() {
    // The arguments are evaluated left to right, so each provider is called once per get(),
    // starting with stateProvider and ending with personProvider. If one throws, the later
    // providers do not run and no presenter is built. Each successful call returns a new
    // PersonPresenter.
    return newInstance(stateProvider.get(), settingsProvider.get(), trackingProvider.get(), loaderProvider.get(), repositoryProvider.get(), userStoreProvider.get(), cacheProvider.get(), syncProvider.get(), resourcesProvider.get(), workProvider.get(), configProvider.get(), personProvider.get());
  }

  public static PersonViewModelFactory create(Provider<PersonProfileMapper> stateProvider,
      Provider<AppStateManager> settingsProvider,
      Provider<AnalyticsTracker> trackingProvider,
      Provider<BookmarkToggleUseCase> loaderProvider,
      Provider<ContactRepository> repositoryProvider,
      Provider<NotificationRepository> userStoreProvider,
      Provider<ExhibitorBookmarkToggle> cacheProvider,
      Provider<MeetingActions> syncProvider,
      Provider<Resources> resourcesProvider,
      Provider<WorkManager> workProvider,
      Provider<MeetingRepository> configProvider,
      Provider<MeetingDataMapper> personProvider) {
    // Passes the providers on in the same order as the constructor's parameters, and the
    // constructor assigns each one by name.
    return new PersonViewModelFactory(stateProvider, settingsProvider, trackingProvider, loaderProvider, repositoryProvider, userStoreProvider, cacheProvider, syncProvider, resourcesProvider, workProvider, configProvider, personProvider);
  }

  public static PersonPresenter newInstance(PersonProfileMapper state,
      AppStateManager settings,
      AnalyticsTracker tracking,
      BookmarkToggleUseCase loader,
      ContactRepository repository,
      NotificationRepository userStore,
      ExhibitorBookmarkToggle cache,
      MeetingActions sync,
      Resources resources,
      WorkManager work,
      MeetingRepository config,
      MeetingDataMapper person) {
    // This positional list must match PersonPresenter's constructor order, because get() and any
    // direct caller depend on this single method.
    return new PersonPresenter(state, settings, tracking, loader, repository, userStore, cache, sync, resources, work, config, person);
  }
}
