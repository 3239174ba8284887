package com.dravono.apps.android.notification;

import appstate.AppStateManager;

import com.dravono.apps.core.data.ChatRepository;

import scheduler.SchedulerProvider;

/**
 * Builds an InAppNotificationManager from three injected sources. get() resolves all three on
 * every call.
 */
public final class NotificationManagerFactory implements ci.e_2<InAppNotificationManager> {
    private final ij.a_2<ChatRepository> dataProvider;
    private final ij.a_2<AppStateManager> analyticsProvider;
    private final ij.a_2<SchedulerProvider> preferencesProvider;

    public NotificationManagerFactory(
            ij.a_2<ChatRepository> dataProvider,
            ij.a_2<AppStateManager> analyticsProvider,
            ij.a_2<SchedulerProvider> preferencesProvider) {
        this.dataProvider = dataProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static NotificationManagerFactory create(
            ij.a_2<ChatRepository> dataProvider,
            ij.a_2<AppStateManager> analyticsProvider,
            ij.a_2<SchedulerProvider> preferencesProvider) {
        return new NotificationManagerFactory(dataProvider, analyticsProvider, preferencesProvider);
    }

    /**
     * The argument order must match the InAppNotificationManager constructor: chat repository, app
     * state manager, scheduler provider.
     */
    public static InAppNotificationManager newInstance(
            ChatRepository dataProvider,
            AppStateManager analyticsProvider,
            SchedulerProvider preferencesProvider) {
        return new InAppNotificationManager(dataProvider, analyticsProvider, preferencesProvider);
    }

    @Override
    public InAppNotificationManager get() {
        // Every call constructs a new manager. Java evaluates the three get() calls left to right.
        return newInstance(dataProvider.get(), analyticsProvider.get(), preferencesProvider.get());
    }
}
