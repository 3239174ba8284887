/*
 * Dagger factory producing a ProductBookmarkToggle from an AppStateManager, a SessionManager and
 * an EventRepository2, each pulled from its own provider. get resolves all three providers on
 * every call and passes them, in that order, to the static provideRepository. provideRepository
 * constructs a new ProductBookmarkToggle each time, since this factory caches nothing.
 */
package app.presentation;

import com.dravono.apps.core.data.EventRepository2;
import com.dravono.apps.data.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import appstate.AppStateManager;

public final class AuthRepositoryFactory implements Factory<ProductBookmarkToggle> {
    private final Provider<AppStateManager> apiProvider;
    private final Provider<SessionManager> sessionProvider;
    private final Provider<EventRepository2> userDataProvider;

    public AuthRepositoryFactory(Provider<AppStateManager> apiProvider,
                                 Provider<SessionManager> sessionProvider,
                                 Provider<EventRepository2> userDataProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.userDataProvider = userDataProvider;
    }

    public static AuthRepositoryFactory create(Provider<AppStateManager> apiProvider,
                                               Provider<SessionManager> sessionProvider,
                                               Provider<EventRepository2> userDataProvider) {
        return new AuthRepositoryFactory(apiProvider, sessionProvider, userDataProvider);
    }

    /**
     * Static, so a toggle can be built from already-resolved dependencies without a factory
     * instance.
     */
    public static ProductBookmarkToggle provideRepository(
            AppStateManager appStateManager,
            SessionManager sessionManager,
            EventRepository2 settingsRepositoryImp) {
        return new ProductBookmarkToggle(appStateManager, sessionManager, settingsRepositoryImp);
    }

    @Override
    public ProductBookmarkToggle get() {
        return provideRepository(this.apiProvider.get(), this.sessionProvider.get(), this.userDataProvider.get());
    }
}
