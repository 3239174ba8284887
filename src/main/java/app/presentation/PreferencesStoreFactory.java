/*
 * Dagger factory that wraps the PreferencesManager from its provider in a new VideoSourceMapper.
 * get resolves the provider and calls the static provideStore on every request, so each call
 * yields a separate mapper.
 */
package app.presentation;

import com.dravono.apps.core.data.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<VideoSourceMapper> {
    private final Provider<PreferencesManager> preferencesProvider;

    public PreferencesStoreFactory(Provider<PreferencesManager> provider) {
        this.preferencesProvider = provider;
    }

    public static PreferencesStoreFactory create(Provider<PreferencesManager> provider) {
        return new PreferencesStoreFactory(provider);
    }

    public static VideoSourceMapper provideStore(PreferencesManager preferencesManager) {
        return new VideoSourceMapper(preferencesManager);
    }

    @Override
    public VideoSourceMapper get() {
        return provideStore(this.preferencesProvider.get());
    }
}
