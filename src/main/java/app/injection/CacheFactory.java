package app.injection;

import factory.Checks;
import dagger.internal.Factory;

import javax.inject.Provider;

import app.network.OkHttpClientFactory;

import okhttp3.z_2;

public final class CacheFactory implements Factory<z_2> {
    private final NetworkModule config;
    private final Provider<OkHttpClientFactory> provider;

    public CacheFactory(NetworkModule networkModule, Provider<OkHttpClientFactory> provider) {
        this.config = networkModule;
        this.provider = provider;
    }

    public static CacheFactory create(NetworkModule networkModule, Provider<OkHttpClientFactory> provider) {
        return new CacheFactory(networkModule, provider);
    }

    /**
     * Static, so callers can build without a factory; checkNotNull stops a null from
     * createCallFactory being injected.
     */
    public static z_2 provideCache(NetworkModule networkModule, OkHttpClientFactory okHttpClientFactory) {
        return Checks.checkNotNull(networkModule.createCallFactory(okHttpClientFactory));
    }

    @Override
    public z_2 get() {
        // Asks the provider again on every call and builds a new instance.
        return provideCache(this.config, this.provider.get());
    }
}
