/*
 * Supplies MeetingRequestViewModel objects to Dagger. Two Providers, for a NotificationRepository
 * and an AppStateManager, are stored, resolved on each get() and passed to newInstance, which
 * calls the view model constructor. create wraps the constructor.
 */
package com.dravono.apps.android.ui.notification.request.meeting;

import dagger.internal.Factory;

import com.dravono.apps.core.data.NotificationRepository;

import javax.inject.Provider;
import appstate.AppStateManager;

public final class MeetingRequestFactory implements Factory<MeetingRequestViewModel> {
  private final Provider<NotificationRepository> repositoryProvider;

  private final Provider<AppStateManager> sessionProvider;

  public MeetingRequestFactory(Provider<NotificationRepository> repositoryProvider,
      Provider<AppStateManager> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MeetingRequestViewModel get() {
    return newInstance(repositoryProvider.get(), sessionProvider.get());
  }

  public static MeetingRequestFactory create(Provider<NotificationRepository> repositoryProvider,
      Provider<AppStateManager> sessionProvider) {
    return new MeetingRequestFactory(repositoryProvider, sessionProvider);
  }

  /**
   * Builds the view model directly from a repository and an AppStateManager, in that order.
   */
  public static MeetingRequestViewModel newInstance(NotificationRepository repository,
      AppStateManager session) {
    return new MeetingRequestViewModel(repository, session);
  }
}
