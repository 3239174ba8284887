/*
 * Supplies ContactRepository instances built from a DatabaseRepository, a SessionManager, an
 * ApiClient, an EventRepository2, a LocaleRepository, a MultipartUploader, a SchedulerProvider and
 * a UserMeetingsConverter. The constructor records all eight providers, in the same order that
 * create, newInstance and get use. Each get() resolves every provider and builds a new
 * ContactRepository. Whatever construction the EventRepository2 and LocaleRepository providers
 * trigger therefore happens at that point. ContactRepository is in turn one of the inputs of
 * OfflineScanListViewModel.
 */
package com.dravono.apps.core.data;

import app.api.MultipartUploader;

import app.api.ApiClient;

import app.data.DatabaseRepository;

import dagger.internal.Factory;

import com.dravono.apps.data.SessionManager;

import javax.inject.Provider;

import meetings.UserMeetingsConverter;

import scheduler.SchedulerProvider;

public final class SessionFactory implements Factory<ContactRepository> {
    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<ApiClient> apiClientProvider;

    /**
     * When this provider is backed by UserFactory, resolving it also resolves that factory's
     * preferences, API, database, event, scheduler and Twitter inputs, but not its AuthRepository
     * or ChatRepository, which stay unresolved Providers.
     */
    private final Provider<EventRepository2> eventRepository2Provider;

    /**
     * OfflineScanFactory also takes this type, so a view model and its ContactRepository receive
     * the same LocaleRepository or two separate ones, depending on how it is bound.
     */
    private final Provider<LocaleRepository> localeRepositoryProvider;

    private final Provider<MultipartUploader> multipartUploaderProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<UserMeetingsConverter> userMeetingsConverterProvider;

    public SessionFactory(Provider<DatabaseRepository> databaseRepositoryProvider,
                          Provider<SessionManager> sessionManagerProvider,
                          Provider<ApiClient> apiClientProvider,
                          Provider<EventRepository2> eventRepository2Provider,
                          Provider<LocaleRepository> localeRepositoryProvider,
                          Provider<MultipartUploader> multipartUploaderProvider,
                          Provider<SchedulerProvider> schedulerProvider,
                          Provider<UserMeetingsConverter> userMeetingsConverterProvider) {
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.apiClientProvider = apiClientProvider;
        this.eventRepository2Provider = eventRepository2Provider;
        this.localeRepositoryProvider = localeRepositoryProvider;
        this.multipartUploaderProvider = multipartUploaderProvider;
        this.schedulerProvider = schedulerProvider;
        this.userMeetingsConverterProvider = userMeetingsConverterProvider;
    }

    public static SessionFactory create(Provider<DatabaseRepository> databaseRepositoryProvider,
                                        Provider<SessionManager> sessionManagerProvider,
                                        Provider<ApiClient> apiClientProvider,
                                        Provider<EventRepository2> eventRepository2Provider,
                                        Provider<LocaleRepository> localeRepositoryProvider,
                                        Provider<MultipartUploader> multipartUploaderProvider,
                                        Provider<SchedulerProvider> schedulerProvider,
                                        Provider<UserMeetingsConverter> userMeetingsConverterProvider) {
        return new SessionFactory(databaseRepositoryProvider,
                sessionManagerProvider,
                apiClientProvider,
                eventRepository2Provider,
                localeRepositoryProvider,
                multipartUploaderProvider,
                schedulerProvider,
                userMeetingsConverterProvider);
    }

    /**
     * Arguments are passed to ContactRepository's constructor positionally, in the same order as
     * the fields and the create parameters.
     */
    public static ContactRepository newInstance(DatabaseRepository databaseRepository,
                                                SessionManager sessionManager,
                                                ApiClient apiClient,
                                                EventRepository2 eventRepository2,
                                                LocaleRepository localeRepository,
                                                MultipartUploader multipartUploader,
                                                SchedulerProvider schedulerProvider,
                                                UserMeetingsConverter userMeetingsConverter) {
        return new ContactRepository(databaseRepository, sessionManager, apiClient, eventRepository2, localeRepository, multipartUploader, schedulerProvider, userMeetingsConverter);
    }

    @Override
    public ContactRepository get() {
        // All eight providers are asked in field order before the constructor runs; a failure in
        // any of them aborts the call, and no repository is created.
        return newInstance(databaseRepositoryProvider.get(),
                sessionManagerProvider.get(),
                apiClientProvider.get(),
                eventRepository2Provider.get(),
                localeRepositoryProvider.get(),
                multipartUploaderProvider.get(),
                schedulerProvider.get(),
                userMeetingsConverterProvider.get());
    }
}
