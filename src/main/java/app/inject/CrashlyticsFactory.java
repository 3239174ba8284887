package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashlyticsFactory implements Factory<com.google.firebase.crashlytics.a_2> {
  /**
   * Throws NullPointerException if AppModule.provideCrashlytics returns null.
   */
  public static com.google.firebase.crashlytics.a_2 provideCrashlytics(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlytics());
  }
}
