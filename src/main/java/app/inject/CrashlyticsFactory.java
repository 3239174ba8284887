/*
 * Static helper returning AppModule's FirebaseCrashlytics, throwing NullPointerException if the
 * module returns null.
 */
package app.inject;

import dagger.internal.Preconditions;

public final class CrashlyticsFactory {
  public static com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlytics());
  }
}
