package app.inject;

import com.google.gson.Gson;
import com.dravono.apps.core.data.network.AuthRestApi;
import okhttp3.OkHttpClient;

/**
 * Each get() reads both providers and calls module.authRestApi again; nothing is cached.
 */
public final class ProvideAuthRestApiFactory implements ci.e_2<AuthRestApi> {
  private final NetworkModule module;

  private final ij.a_2<OkHttpClient> clientProvider;

  private final ij.a_2<Gson> gsonProvider;

  public ProvideAuthRestApiFactory(NetworkModule module,
      ij.a_2<OkHttpClient> clientProvider, ij.a_2<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuthRestApi get() {
    return provideAuthRestApi(module, clientProvider.get(), gsonProvider.get());
  }

  public static ProvideAuthRestApiFactory create(NetworkModule module,
      ij.a_2<OkHttpClient> clientProvider, ij.a_2<Gson> gsonProvider) {
    return new ProvideAuthRestApiFactory(module, clientProvider, gsonProvider);
  }

  /**
   * Static path for callers without providers; get() also runs through here.
   */
  public static AuthRestApi provideAuthRestApi(NetworkModule module, OkHttpClient client,
      Gson gson) {
    return ci.i_2.e(module.authRestApi(client, gson));
  }
}
