package com.dravono.apps.android.notification;

import android.content.Context;

import appstate.AppStateManager;

import com.dravono.apps.core.data.NotificationRepository;

import scheduler.SchedulerProvider;

/**
 * Builds a PushNotificationManager from five injected sources. One of them has the
 * InAppNotificationManager type that NotificationManagerFactory produces.
 */
public final class NotificationServiceFactory implements ci.e_2<PushNotificationManager> {
    private final ij.a_2<Context> context;
    private final ij.a_2<AppStateManager> appStateManager;
    private final ij.a_2<NotificationRepository> notificationRepository;
    private final ij.a_2<InAppNotificationManager> inAppNotificationManager;
    private final ij.a_2<SchedulerProvider> schedulerProvider;

    public NotificationServiceFactory(
            ij.a_2<Context> context,
            ij.a_2<AppStateManager> appStateManager,
            ij.a_2<NotificationRepository> notificationRepository,
            ij.a_2<InAppNotificationManager> inAppNotificationManager,
            ij.a_2<SchedulerProvider> schedulerProvider) {
        this.context = context;
        this.appStateManager = appStateManager;
        this.notificationRepository = notificationRepository;
        this.inAppNotificationManager = inAppNotificationManager;
        this.schedulerProvider = schedulerProvider;
    }

    public static NotificationServiceFactory create(
            ij.a_2<Context> context,
            ij.a_2<AppStateManager> appStateManager,
            ij.a_2<NotificationRepository> notificationRepository,
            ij.a_2<InAppNotificationManager> inAppNotificationManager,
            ij.a_2<SchedulerProvider> schedulerProvider) {
        return new NotificationServiceFactory(context, appStateManager, notificationRepository, inAppNotificationManager, schedulerProvider);
    }

    /**
     * The arguments pass straight to the PushNotificationManager constructor in this order:
     * context, app state, notification repository, in-app manager, scheduler.
     */
    public static PushNotificationManager newInstance(
            Context context,
            AppStateManager appStateManager,
            NotificationRepository notificationRepository,
            InAppNotificationManager inAppNotificationManager,
            SchedulerProvider schedulerProvider) {
        return new PushNotificationManager(context, appStateManager, notificationRepository, inAppNotificationManager, schedulerProvider);
    }

    @Override public PushNotificationManager get() {
        // Every call yields a new PushNotificationManager and calls get() on all five fields,
        // including the in-app manager. The calls run left to right.
        return newInstance(context.get(), appStateManager.get(), notificationRepository.get(), inAppNotificationManager.get(), schedulerProvider.get());
    }
}
