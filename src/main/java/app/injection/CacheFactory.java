/*
 * Dagger factory that supplies an OkHttpClient by passing the module's createCallFactory an
 * OkHttpClientFactory taken from its provider. get fetches an OkHttpClientFactory from the
 * provider on each call and delegates to the static provideCache. provideCache rejects a null
 * result from the module through Dagger's precondition check.
 */
package app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import app.network.OkHttpClientFactory;

import okhttp3.OkHttpClient;

public final class CacheFactory implements Factory<OkHttpClient> {
    private final NetworkModule config;
    private final Provider<OkHttpClientFactory> provider;

    public CacheFactory(NetworkModule networkModule, Provider<OkHttpClientFactory> provider) {
        this.config = networkModule;
        this.provider = provider;
    }

    public static CacheFactory create(NetworkModule networkModule, Provider<OkHttpClientFactory> provider) {
        return new CacheFactory(networkModule, provider);
    }

    public static OkHttpClient provideCache(NetworkModule networkModule, OkHttpClientFactory okHttpClientFactory) {
        return Preconditions.checkNotNullFromProvides(networkModule.createCallFactory(okHttpClientFactory));
    }

    @Override
    public OkHttpClient get() {
        return provideCache(this.config, this.provider.get());
    }
}
