/*
 * Despite the class name, this factory builds NotificationListViewModel objects. It keeps four
 * Providers, and on every get() it resolves them and hands the values to newInstance, which calls
 * the view model constructor. One input is an ActivityNotificationMapper, the type that
 * NotificationFactory in this package builds.
 */
package com.dravono.apps.android.ui.notification;

import android.content.res.Resources;

import dagger.internal.Factory;

import com.dravono.apps.core.data.EventRepository;
import com.dravono.apps.core.data.NotificationRepository;

import javax.inject.Provider;

public final class NotificationAdapterFactory implements Factory<NotificationListViewModel> {
  private final Provider<Resources> resourcesProvider;

  /**
   * Yields the EventRepository. preferencesProvider yields the NotificationRepository and
   * viewModelProvider yields the mapper, so follow the types rather than the names.
   */
  private final Provider<EventRepository> notificationProvider;

  private final Provider<NotificationRepository> preferencesProvider;

  private final Provider<ActivityNotificationMapper> viewModelProvider;

  public NotificationAdapterFactory(Provider<Resources> resourcesProvider,
      Provider<EventRepository> notificationProvider,
      Provider<NotificationRepository> preferencesProvider,
      Provider<ActivityNotificationMapper> viewModelProvider) {
    this.resourcesProvider = resourcesProvider;
    this.notificationProvider = notificationProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public NotificationListViewModel get() {
    // Resolution order matches the constructor: resources, events, notifications, then the mapper.
    return newInstance(resourcesProvider.get(), notificationProvider.get(), preferencesProvider.get(), viewModelProvider.get());
  }

  public static NotificationAdapterFactory create(Provider<Resources> resourcesProvider,
      Provider<EventRepository> notificationProvider,
      Provider<NotificationRepository> preferencesProvider,
      Provider<ActivityNotificationMapper> viewModelProvider) {
    return new NotificationAdapterFactory(resourcesProvider, notificationProvider, preferencesProvider, viewModelProvider);
  }

  public static NotificationListViewModel newInstance(Resources resources,
      EventRepository notification, NotificationRepository preferences,
      ActivityNotificationMapper viewModel) {
    return new NotificationListViewModel(resources, notification, preferences, viewModel);
  }
}
