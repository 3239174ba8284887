/*
 * Supplies ExhibitorRepository instances built from an ApiClient and an ExhibitorMapper. The
 * factory keeps only the two providers and resolves nothing until get(), which fetches both and
 * hands them to newInstance, so each get() yields a new repository.
 */
package com.dravono.apps.core.data;

import app.api.ApiClient;

import app.event.model.ExhibitorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<ExhibitorRepository> {
    private final Provider<ApiClient> apiClientProvider;

    private final Provider<ExhibitorMapper> exhibitorMapperProvider;

    public ConfigFactory(Provider<ApiClient> apiClientProvider,
                         Provider<ExhibitorMapper> exhibitorMapperProvider) {
        this.apiClientProvider = apiClientProvider;
        this.exhibitorMapperProvider = exhibitorMapperProvider;
    }

    public static ConfigFactory create(Provider<ApiClient> apiClientProvider,
                                       Provider<ExhibitorMapper> exhibitorMapperProvider) {
        return new ConfigFactory(apiClientProvider, exhibitorMapperProvider);
    }

    public static ExhibitorRepository newInstance(ApiClient apiClient,
                                                  ExhibitorMapper exhibitorMapper) {
        return new ExhibitorRepository(apiClient, exhibitorMapper);
    }

    @Override
    public ExhibitorRepository get() {
        // Both providers are queried on every call, so how those providers are bound decides
        // whether repositories share a client and mapper.
        return newInstance(apiClientProvider.get(), exhibitorMapperProvider.get());
    }
}
