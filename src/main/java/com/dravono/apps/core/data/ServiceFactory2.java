/*
 * Supplies NotificationRepository instances that combine an ApiClient, a DatabaseRepository and a
 * SchedulerProvider. The factory stores the three providers at construction. Each get() resolves
 * them in that order and passes them to newInstance, which builds a new repository. The factory
 * holds no state besides the providers, so it can serve any number of get() calls.
 */
package com.dravono.apps.core.data;

import app.api.ApiClient;

import app.data.DatabaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

public final class ServiceFactory2 implements Factory<NotificationRepository> {
    private final Provider<ApiClient> apiClientProvider;

    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ServiceFactory2(Provider<ApiClient> apiClientProvider,
                           Provider<DatabaseRepository> databaseRepositoryProvider,
                           Provider<SchedulerProvider> schedulerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ServiceFactory2 create(Provider<ApiClient> apiClientProvider,
                                         Provider<DatabaseRepository> databaseRepositoryProvider,
                                         Provider<SchedulerProvider> schedulerProvider) {
        return new ServiceFactory2(apiClientProvider, databaseRepositoryProvider, schedulerProvider);
    }

    public static NotificationRepository newInstance(ApiClient apiClient,
                                                     DatabaseRepository databaseRepository,
                                                     SchedulerProvider schedulerProvider) {
        return new NotificationRepository(apiClient, databaseRepository, schedulerProvider);
    }

    @Override
    public NotificationRepository get() {
        // Providers are resolved left to right, ApiClient first; if one throws, the later ones are
        // never queried and no repository is made.
        return newInstance(apiClientProvider.get(),
                databaseRepositoryProvider.get(),
                schedulerProvider.get());
    }
}
