/*
 * Static helper that asks AppModule for a Logger built from the given FirebaseCrashlytics,
 * throwing NullPointerException if the module returns null.
 */
package app.inject;

import app.logging.Logger;

import dagger.internal.Preconditions;

public final class CrashReporterFactory {
  public static Logger provideCrashReporter(AppModule instance,
      com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger(crashlytics));
  }
}
