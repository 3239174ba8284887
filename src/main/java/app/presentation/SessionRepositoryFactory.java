/*
 * Dagger factory that builds an ExhibitorBookmarkToggle from the same three dependencies used for
 * the product toggle: an AppStateManager, a SessionManager and an EventRepository2. get pulls one
 * value from each provider per call and hands them to the static provideRepository, so every
 * request gets a fresh toggle.
 */
package app.presentation;

import com.dravono.apps.core.data.EventRepository2;
import com.dravono.apps.data.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import appstate.AppStateManager;

public final class SessionRepositoryFactory implements Factory<ExhibitorBookmarkToggle> {
    private final Provider<AppStateManager> apiProvider;
    private final Provider<SessionManager> sessionProvider;
    private final Provider<EventRepository2> userDataProvider;

    public SessionRepositoryFactory(Provider<AppStateManager> provider,
                                    Provider<SessionManager> provider2,
                                    Provider<EventRepository2> provider3) {
        this.apiProvider = provider;
        this.sessionProvider = provider2;
        this.userDataProvider = provider3;
    }

    public static SessionRepositoryFactory create(Provider<AppStateManager> provider,
                                                  Provider<SessionManager> provider2,
                                                  Provider<EventRepository2> provider3) {
        return new SessionRepositoryFactory(provider, provider2, provider3);
    }

    /**
     * Callable without a factory instance when the three dependencies are already at hand.
     */
    public static ExhibitorBookmarkToggle provideRepository(
            AppStateManager appStateManager,
            SessionManager sessionManager,
            EventRepository2 settingsRepositoryImp) {
        return new ExhibitorBookmarkToggle(appStateManager, sessionManager, settingsRepositoryImp);
    }

    @Override
    public ExhibitorBookmarkToggle get() {
        return provideRepository(this.apiProvider.get(), this.sessionProvider.get(), this.userDataProvider.get());
    }
}
