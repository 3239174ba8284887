/*
 * Supplies AppConfigRepository instances assembled from a PreferencesManager, an ApiClient and a
 * SchedulerProvider. The factory keeps only the three providers from its constructor. get()
 * resolves them and forwards them to newInstance, which creates a new repository each time. The
 * SchedulerProvider is a plain constructor argument here and is passed straight through with the
 * other two.
 */
package com.dravono.apps.core.data;

import app.api.ApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

public final class ManagerFactory implements Factory<AppConfigRepository> {
    private final Provider<PreferencesManager> preferencesManagerProvider;

    private final Provider<ApiClient> apiClientProvider;

    /**
     * This is a Provider wrapping a SchedulerProvider, hence the doubled name; get() unwraps it
     * once, so the repository receives the SchedulerProvider itself.
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public ManagerFactory(Provider<PreferencesManager> preferencesManagerProvider,
                          Provider<ApiClient> apiClientProvider,
                          Provider<SchedulerProvider> schedulerProviderProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.apiClientProvider = apiClientProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static ManagerFactory create(Provider<PreferencesManager> preferencesManagerProvider,
                                        Provider<ApiClient> apiClientProvider,
                                        Provider<SchedulerProvider> schedulerProviderProvider) {
        return new ManagerFactory(preferencesManagerProvider, apiClientProvider, schedulerProviderProvider);
    }

    public static AppConfigRepository newInstance(PreferencesManager preferencesManager,
                                                  ApiClient apiClient,
                                                  SchedulerProvider schedulerProvider) {
        return new AppConfigRepository(preferencesManager, apiClient, schedulerProvider);
    }

    @Override
    public AppConfigRepository get() {
        return newInstance(preferencesManagerProvider.get(),
                apiClientProvider.get(),
                schedulerProviderProvider.get());
    }
}
