/*
 * Supplies MeetingRepository instances built from an ApiClient and a MeetingConverter. The
 * constructor stores the two providers. get() resolves both and passes them to newInstance, which
 * constructs a new repository per call.
 */
package com.dravono.apps.core.data;

import app.api.ApiClient;

import app.meeting3.MeetingConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<MeetingRepository> {
    private final Provider<ApiClient> apiClientProvider;

    private final Provider<MeetingConverter> meetingConverterProvider;

    public ServiceFactory(Provider<ApiClient> apiClientProvider,
                          Provider<MeetingConverter> meetingConverterProvider) {
        this.apiClientProvider = apiClientProvider;
        this.meetingConverterProvider = meetingConverterProvider;
    }

    public static ServiceFactory create(Provider<ApiClient> apiClientProvider,
                                        Provider<MeetingConverter> meetingConverterProvider) {
        return new ServiceFactory(apiClientProvider, meetingConverterProvider);
    }

    public static MeetingRepository newInstance(ApiClient apiClient,
                                                MeetingConverter meetingConverter) {
        return new MeetingRepository(apiClient, meetingConverter);
    }

    @Override
    public MeetingRepository get() {
        // This factory caches neither dependency; a repeated get() asks both providers again, so
        // their bindings decide whether instances are shared.
        return newInstance(apiClientProvider.get(), meetingConverterProvider.get());
    }
}
