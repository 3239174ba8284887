/*
 * Builds InAppNotificationManager objects for Dagger from three injected providers: a
 * ChatRepository, an AppStateManager and a SchedulerProvider. create wraps the providers in a
 * factory. get pulls one value from each provider and hands them to newInstance, which calls the
 * constructor directly so the same object can also be built from plain values.
 */
package com.dravono.apps.android.notification;

import appstate.AppStateManager;

import com.dravono.apps.core.data.ChatRepository;

import scheduler.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<InAppNotificationManager> {
    /**
     * Field names do not match their types: dataProvider supplies the ChatRepository,
     * analyticsProvider the AppStateManager and preferencesProvider the SchedulerProvider.
     */
    private final Provider<ChatRepository> dataProvider;
    private final Provider<AppStateManager> analyticsProvider;
    private final Provider<SchedulerProvider> preferencesProvider;

    public NotificationManagerFactory(
            Provider<ChatRepository> dataProvider,
            Provider<AppStateManager> analyticsProvider,
            Provider<SchedulerProvider> preferencesProvider) {
        this.dataProvider = dataProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static NotificationManagerFactory create(
            Provider<ChatRepository> dataProvider,
            Provider<AppStateManager> analyticsProvider,
            Provider<SchedulerProvider> preferencesProvider) {
        return new NotificationManagerFactory(dataProvider, analyticsProvider, preferencesProvider);
    }

    public static InAppNotificationManager newInstance(
            ChatRepository dataProvider,
            AppStateManager analyticsProvider,
            SchedulerProvider preferencesProvider) {
        return new InAppNotificationManager(dataProvider, analyticsProvider, preferencesProvider);
    }

    @Override
    public InAppNotificationManager get() {
        // Each call builds a new manager, and nothing is cached. Values are passed by position in
        // constructor order: chat repository, app state, scheduler.
        return newInstance(dataProvider.get(), analyticsProvider.get(), preferencesProvider.get());
    }
}
