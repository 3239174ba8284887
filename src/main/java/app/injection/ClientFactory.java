package app.injection;

import app.config.AppConfig2;

import factory.Checks;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.w_2;

public final class ClientFactory implements Factory<w_2> {
    private final NetworkModule config;
    private final Provider<AppConfig2> provider;

    public ClientFactory(NetworkModule networkModule, Provider<AppConfig2> provider) {
        this.config = networkModule;
        this.provider = provider;
    }

    public static ClientFactory create(NetworkModule networkModule, Provider<AppConfig2> provider) {
        return new ClientFactory(networkModule, provider);
    }

    /**
     * Static, so callers can build without a factory; checkNotNull stops a null from
     * createInterceptor being injected.
     */
    public static w_2 provideClient(NetworkModule networkModule, AppConfig2 appConfig2) {
        return Checks.checkNotNull(networkModule.createInterceptor(appConfig2));
    }

    @Override
    public w_2 get() {
        // Asks the provider again on every call and builds a new instance.
        return provideClient(this.config, this.provider.get());
    }
}
