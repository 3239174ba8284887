/*
 * Builds PushNotificationManager objects for Dagger from five providers: an Android Context, an
 * AppStateManager, a NotificationRepository, an InAppNotificationManager and a SchedulerProvider.
 * create only stores the providers. get reads each provider once and passes the values to
 * newInstance, which calls the constructor. The InAppNotificationManager it receives is the type
 * that NotificationManagerFactory builds.
 */
package com.dravono.apps.android.notification;

import android.content.Context;

import appstate.AppStateManager;

import com.dravono.apps.core.data.NotificationRepository;

import scheduler.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<PushNotificationManager> {
    private final Provider<Context> context;
    private final Provider<AppStateManager> appStateManager;
    private final Provider<NotificationRepository> notificationRepository;
    /**
     * Read again on every get, so each push manager receives whatever this provider yields at that
     * moment.
     */
    private final Provider<InAppNotificationManager> inAppNotificationManager;
    private final Provider<SchedulerProvider> schedulerProvider;

    public NotificationServiceFactory(
            Provider<Context> context,
            Provider<AppStateManager> appStateManager,
            Provider<NotificationRepository> notificationRepository,
            Provider<InAppNotificationManager> inAppNotificationManager,
            Provider<SchedulerProvider> schedulerProvider) {
        this.context = context;
        this.appStateManager = appStateManager;
        this.notificationRepository = notificationRepository;
        this.inAppNotificationManager = inAppNotificationManager;
        this.schedulerProvider = schedulerProvider;
    }

    public static NotificationServiceFactory create(
            Provider<Context> context,
            Provider<AppStateManager> appStateManager,
            Provider<NotificationRepository> notificationRepository,
            Provider<InAppNotificationManager> inAppNotificationManager,
            Provider<SchedulerProvider> schedulerProvider) {
        return new NotificationServiceFactory(context, appStateManager, notificationRepository, inAppNotificationManager, schedulerProvider);
    }

    public static PushNotificationManager newInstance(
            Context context,
            AppStateManager appStateManager,
            NotificationRepository notificationRepository,
            InAppNotificationManager inAppNotificationManager,
            SchedulerProvider schedulerProvider) {
        return new PushNotificationManager(context, appStateManager, notificationRepository, inAppNotificationManager, schedulerProvider);
    }

    @Override public PushNotificationManager get() {
        // Providers are read left to right in constructor order. A new PushNotificationManager is
        // returned on each call, and if any provider throws, no manager is built.
        return newInstance(context.get(), appStateManager.get(), notificationRepository.get(), inAppNotificationManager.get(), schedulerProvider.get());
    }
}
