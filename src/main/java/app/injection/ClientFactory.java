/*
 * Dagger factory that builds an OkHttp Interceptor by passing a Config from its provider to the
 * module's createInterceptor. Each get call asks the provider for the Config again and goes
 * through the static provideClient, which fails Dagger's precondition check if the module returns
 * null.
 */
package app.injection;

import app.config.Config;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ClientFactory implements Factory<Interceptor> {
    private final NetworkModule networkModule;
    private final Provider<Config> provider;

    public ClientFactory(NetworkModule networkModule, Provider<Config> provider) {
        this.networkModule = networkModule;
        this.provider = provider;
    }

    public static ClientFactory create(NetworkModule networkModule, Provider<Config> provider) {
        return new ClientFactory(networkModule, provider);
    }

    public static Interceptor provideClient(NetworkModule networkModule, Config config) {
        return Preconditions.checkNotNullFromProvides(networkModule.createInterceptor(config));
    }

    @Override
    public Interceptor get() {
        return provideClient(this.networkModule, this.provider.get());
    }
}
