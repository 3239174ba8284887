/*
 * Returns NetworkModule's gson(), failing with a NullPointerException if that method returns null.
 */
package app.inject;

import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory {
  public static Gson provideGson(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
