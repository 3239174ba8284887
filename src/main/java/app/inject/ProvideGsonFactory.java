package app.inject;

import com.google.gson.Gson;

public final class ProvideGsonFactory implements ci.e_2<Gson> {
  /**
   * Each call asks instance.gson() again; this class keeps no Gson.
   */
  public static Gson provideGson(NetworkModule instance) {
    return ci.i_2.e(instance.gson());
  }
}
