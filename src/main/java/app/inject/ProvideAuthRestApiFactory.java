/*
 * Builds an AuthRestApi for Dagger by handing an OkHttpClient and a Gson from two providers to
 * NetworkModule.authRestApi; the static provideAuthRestApi does the same for callers already
 * holding both.
 */
package app.inject;

import com.google.gson.Gson;
import com.dravono.apps.core.data.network.AuthRestApi;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAuthRestApiFactory implements Factory<AuthRestApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ProvideAuthRestApiFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuthRestApi get() {
    // Each call pulls both providers anew and calls the module again, so this class caches no
    // AuthRestApi.
    return provideAuthRestApi(module, clientProvider.get(), gsonProvider.get());
  }

  public static ProvideAuthRestApiFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ProvideAuthRestApiFactory(module, clientProvider, gsonProvider);
  }

  public static AuthRestApi provideAuthRestApi(NetworkModule module, OkHttpClient client,
      Gson gson) {
    // A null from the module fails here with a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.authRestApi(client, gson));
  }
}
