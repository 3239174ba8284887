/*
 * Supplies AuthRepository instances from ten inputs: a Context, FirebaseMessaging, an ApiClient,
 * an AnalyticsTracker, a PreferencesManager, a SimpleStorage, a SessionManager, a
 * DatabaseRepository, an EventRepository2 and an AuthRestApi. The constructor and create only
 * store the ten providers. Each get() resolves all ten in declaration order and passes the
 * instances to newInstance, which builds one new AuthRepository. EventRepository2 is resolved
 * eagerly here, while UserFactory takes an AuthRepository only as a Provider. So building an
 * AuthRepository builds an EventRepository2, but not the reverse.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import app.api.ApiClient;

import app.data.DatabaseRepository;

import dagger.internal.Factory;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dravono.apps.core.data.network.AuthRestApi;
import com.dravono.apps.data.SessionManager;
import com.dravono.apps.tracking.AnalyticsTracker;

import javax.inject.Provider;

public final class UserManagerFactory implements Factory<AuthRepository> {
    private final Provider<Context> contextProvider;

    /**
     * FirebaseMessaging handle passed to the repository; it is resolved on every get(), so its
     * provider's binding decides whether a shared instance is used.
     */
    private final Provider<FirebaseMessaging> firebaseMessagingProvider;

    private final Provider<ApiClient> apiClientProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<PreferencesManager> preferencesManagerProvider;

    /**
     * The same type that SimpleStorageFactory builds from a Context and a Gson.
     */
    private final Provider<SimpleStorage> simpleStorageProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    /**
     * Resolved eagerly in get(). When backed by UserFactory, this builds an EventRepository2 whose
     * own AuthRepository input is only a Provider, so UserFactory.get() itself does not ask for an
     * AuthRepository.
     */
    private final Provider<EventRepository2> eventRepository2Provider;

    private final Provider<AuthRestApi> authRestApiProvider;

    /**
     * Only stores the providers and resolves none of them, so the factory can be created before
     * its dependencies can be built.
     */
    public UserManagerFactory(Provider<Context> contextProvider,
                              Provider<FirebaseMessaging> firebaseMessagingProvider,
                              Provider<ApiClient> apiClientProvider,
                              Provider<AnalyticsTracker> analyticsTrackerProvider,
                              Provider<PreferencesManager> preferencesManagerProvider,
                              Provider<SimpleStorage> simpleStorageProvider,
                              Provider<SessionManager> sessionManagerProvider,
                              Provider<DatabaseRepository> databaseRepositoryProvider,
                              Provider<EventRepository2> eventRepository2Provider,
                              Provider<AuthRestApi> authRestApiProvider) {
        this.contextProvider = contextProvider;
        this.firebaseMessagingProvider = firebaseMessagingProvider;
        this.apiClientProvider = apiClientProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.simpleStorageProvider = simpleStorageProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.eventRepository2Provider = eventRepository2Provider;
        this.authRestApiProvider = authRestApiProvider;
    }

    public static UserManagerFactory create(Provider<Context> contextProvider,
                                            Provider<FirebaseMessaging> firebaseMessagingProvider,
                                            Provider<ApiClient> apiClientProvider,
                                            Provider<AnalyticsTracker> analyticsTrackerProvider,
                                            Provider<PreferencesManager> preferencesManagerProvider,
                                            Provider<SimpleStorage> simpleStorageProvider,
                                            Provider<SessionManager> sessionManagerProvider,
                                            Provider<DatabaseRepository> databaseRepositoryProvider,
                                            Provider<EventRepository2> eventRepository2Provider,
                                            Provider<AuthRestApi> authRestApiProvider) {
        return new UserManagerFactory(contextProvider,
                firebaseMessagingProvider,
                apiClientProvider,
                analyticsTrackerProvider,
                preferencesManagerProvider,
                simpleStorageProvider,
                sessionManagerProvider,
                databaseRepositoryProvider,
                eventRepository2Provider,
                authRestApiProvider);
    }

    /**
     * Ten positional arguments; their order must match AuthRepository's constructor, which
     * newInstance calls unchanged.
     */
    public static AuthRepository newInstance(Context context,
                                             FirebaseMessaging firebaseMessaging,
                                             ApiClient apiClient, AnalyticsTracker analyticsTracker,
                                             PreferencesManager preferencesManager,
                                             SimpleStorage simpleStorage,
                                             SessionManager sessionManager,
                                             DatabaseRepository databaseRepository,
                                             EventRepository2 eventRepository2,
                                             AuthRestApi authRestApi) {
        return new AuthRepository(context, firebaseMessaging, apiClient, analyticsTracker, preferencesManager, simpleStorage, sessionManager, databaseRepository, eventRepository2, authRestApi);
    }

    @Override
    public AuthRepository get() {
        // Every provider is asked in field order before the constructor runs, so a failure in any
        // lookup, including the EventRepository2 chain, aborts the call without creating an
        // AuthRepository.
        return newInstance(contextProvider.get(),
                firebaseMessagingProvider.get(),
                apiClientProvider.get(),
                analyticsTrackerProvider.get(),
                preferencesManagerProvider.get(),
                simpleStorageProvider.get(),
                sessionManagerProvider.get(),
                databaseRepositoryProvider.get(),
                eventRepository2Provider.get(),
                authRestApiProvider.get());
    }
}
