/*
 * Supplies ChatRepository instances from an AuthRepository, a ChatApiClient, a MultipartUploader,
 * a ContentResolverWrapper, a SchedulerProvider and an ApiClient. get() resolves five of these and
 * passes them as instances. The ApiClient is handed over still wrapped in its Provider, so the
 * repository decides when to look it up. newInstance mirrors that split by taking a Provider as
 * its last argument.
 */
package com.dravono.apps.core.data;

import app.api.MultipartUploader;

import app.api.ChatApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.api.ApiClient;

import scheduler.SchedulerProvider;

import wb.ContentResolverWrapper;

public final class ServiceGroupFactory implements Factory<ChatRepository> {
    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<ChatApiClient> serviceProvider;

    private final Provider<MultipartUploader> multipartUploaderProvider;

    /**
     * Provider for the ContentResolverWrapper, which is forwarded to the repository as its helper
     * argument.
     */
    private final Provider<ContentResolverWrapper> helperProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Kept as a Provider so that it can be forwarded to ChatRepository unresolved rather than
     * resolved here.
     */
    private final Provider<ApiClient> apiClientProvider;

    public ServiceGroupFactory(Provider<AuthRepository> authRepositoryProvider,
                               Provider<ChatApiClient> serviceProvider,
                               Provider<MultipartUploader> multipartUploaderProvider,
                               Provider<ContentResolverWrapper> helperProvider,
                               Provider<SchedulerProvider> schedulerProvider,
                               Provider<ApiClient> apiClientProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.serviceProvider = serviceProvider;
        this.multipartUploaderProvider = multipartUploaderProvider;
        this.helperProvider = helperProvider;
        this.schedulerProvider = schedulerProvider;
        this.apiClientProvider = apiClientProvider;
    }

    public static ServiceGroupFactory create(Provider<AuthRepository> authRepositoryProvider,
                                             Provider<ChatApiClient> serviceProvider,
                                             Provider<MultipartUploader> multipartUploaderProvider,
                                             Provider<ContentResolverWrapper> helperProvider,
                                             Provider<SchedulerProvider> schedulerProvider,
                                             Provider<ApiClient> apiClientProvider) {
        return new ServiceGroupFactory(authRepositoryProvider,
                serviceProvider,
                multipartUploaderProvider,
                helperProvider,
                schedulerProvider,
                apiClientProvider);
    }

    /**
     * Unlike the other parameters, apiClientProvider stays a Provider, so calling this method does
     * not resolve an ApiClient; that happens only if and when ChatRepository calls get() on it.
     */
    public static ChatRepository newInstance(AuthRepository authRepository,
                                             ChatApiClient service,
                                             MultipartUploader multipartUploader,
                                             ContentResolverWrapper helper,
                                             SchedulerProvider schedulerProvider,
                                             Provider<ApiClient> apiClientProvider) {
        return new ChatRepository(authRepository, service, multipartUploader, helper, schedulerProvider, apiClientProvider);
    }

    @Override
    public ChatRepository get() {
        // The first five providers are queried now, in declaration order; apiClientProvider is
        // passed as it is, so this method itself asks for no ApiClient.
        return newInstance(authRepositoryProvider.get(),
                serviceProvider.get(), multipartUploaderProvider.get(),
                helperProvider.get(),
                schedulerProvider.get(),
                apiClientProvider);
    }
}
