/*
 * Supplies ConnectionRequestViewModel objects to Dagger. Two Providers, for a
 * NotificationRepository and an AppStateManager, are stored, resolved on each get() and passed to
 * newInstance, which calls the view model constructor. create is a static wrapper around the
 * constructor.
 */
package com.dravono.apps.android.ui.notification.request.connection;

import dagger.internal.Factory;

import com.dravono.apps.core.data.NotificationRepository;

import javax.inject.Provider;
import appstate.AppStateManager;

public final class ConnectionRequestFactory implements Factory<ConnectionRequestViewModel> {
  private final Provider<NotificationRepository> repositoryProvider;

  private final Provider<AppStateManager> sessionProvider;

  public ConnectionRequestFactory(Provider<NotificationRepository> repositoryProvider,
      Provider<AppStateManager> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ConnectionRequestViewModel get() {
    return newInstance(repositoryProvider.get(), sessionProvider.get());
  }

  public static ConnectionRequestFactory create(
      Provider<NotificationRepository> repositoryProvider,
      Provider<AppStateManager> sessionProvider) {
    return new ConnectionRequestFactory(repositoryProvider, sessionProvider);
  }

  /**
   * Builds the view model from dependencies already in hand, repository first, then the
   * AppStateManager.
   */
  public static ConnectionRequestViewModel newInstance(NotificationRepository repository,
      AppStateManager session) {
    return new ConnectionRequestViewModel(repository, session);
  }
}
