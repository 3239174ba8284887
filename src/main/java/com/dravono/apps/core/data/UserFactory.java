/*
 * Supplies EventRepository2 instances from a PreferencesManager, an ApiClient, a
 * DatabaseRepository, an EventRepository, a SchedulerProvider, an AuthRepository, a ChatRepository
 * and a TwitterRepository. get() resolves six of these and passes them as instances;
 * AuthRepository and ChatRepository are passed unresolved as their Providers. The split matters
 * because UserManagerFactory's AuthRepository takes an EventRepository2 and ServiceGroupFactory's
 * ChatRepository takes an AuthRepository. With those factories wired in, resolving the two here
 * would make building an EventRepository2 build the objects that need it.
 */
package com.dravono.apps.core.data;

import app.api.ApiClient;

import app.data.DatabaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.network.TwitterRepository;

import scheduler.SchedulerProvider;

public final class UserFactory implements Factory<EventRepository2> {
    private final Provider<PreferencesManager> preferencesManagerProvider;

    private final Provider<ApiClient> apiClientProvider;

    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    private final Provider<EventRepository> eventRepositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Forwarded unresolved; an AuthRepository is looked up only if and when the repository calls
     * get() on it.
     */
    private final Provider<AuthRepository> authRepositoryProvider;

    /**
     * Also forwarded unresolved, because ChatRepository depends on AuthRepository, which in turn
     * depends on EventRepository2.
     */
    private final Provider<ChatRepository> chatRepositoryProvider;

    private final Provider<TwitterRepository> twitterRepositoryProvider;

    public UserFactory(Provider<PreferencesManager> preferencesManagerProvider,
                       Provider<ApiClient> apiClientProvider,
                       Provider<DatabaseRepository> databaseRepositoryProvider,
                       Provider<EventRepository> eventRepositoryProvider,
                       Provider<SchedulerProvider> schedulerProvider,
                       Provider<AuthRepository> authRepositoryProvider,
                       Provider<ChatRepository> chatRepositoryProvider,
                       Provider<TwitterRepository> twitterRepositoryProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.apiClientProvider = apiClientProvider;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.twitterRepositoryProvider = twitterRepositoryProvider;
    }

    public static UserFactory create(Provider<PreferencesManager> preferencesManagerProvider,
                                     Provider<ApiClient> apiClientProvider,
                                     Provider<DatabaseRepository> databaseRepositoryProvider,
                                     Provider<EventRepository> eventRepositoryProvider,
                                     Provider<SchedulerProvider> schedulerProvider,
                                     Provider<AuthRepository> authRepositoryProvider,
                                     Provider<ChatRepository> chatRepositoryProvider,
                                     Provider<TwitterRepository> twitterRepositoryProvider) {
        return new UserFactory(preferencesManagerProvider,
                apiClientProvider,
                databaseRepositoryProvider,
                eventRepositoryProvider,
                schedulerProvider, authRepositoryProvider, chatRepositoryProvider, twitterRepositoryProvider);
    }

    /**
     * Takes Providers for AuthRepository and ChatRepository but plain instances for the rest, so a
     * caller using this method directly must also supply those two as Providers.
     */
    public static EventRepository2 newInstance(PreferencesManager preferencesManager,
                                               ApiClient apiClient,
                                               DatabaseRepository databaseRepository,
                                               EventRepository eventRepository,
                                               SchedulerProvider schedulerProvider,
                                               Provider<AuthRepository> authRepositoryProvider,
                                               Provider<ChatRepository> chatRepositoryProvider,
                                               TwitterRepository twitterRepository) {
        return new EventRepository2(preferencesManager, apiClient, databaseRepository, eventRepository, schedulerProvider, authRepositoryProvider, chatRepositoryProvider, twitterRepository);
    }

    @Override
    public EventRepository2 get() {
        // Resolves the six instance-typed providers in parameter order and passes
        // authRepositoryProvider and chatRepositoryProvider through as they are, so this method
        // itself asks for neither value.
        return newInstance(preferencesManagerProvider.get(),
                apiClientProvider.get(),
                databaseRepositoryProvider.get(),
                eventRepositoryProvider.get(),
                schedulerProvider.get(),
                authRepositoryProvider,
                chatRepositoryProvider,
                twitterRepositoryProvider.get());
    }
}
