package app.inject;

import app.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashReporterFactory implements Factory<Logger> {
  /**
   * Builds the Logger via AppModule.provideLogger; a null result throws NullPointerException
   * rather than being injected.
   */
  public static Logger provideCrashReporter(AppModule instance,
      com.google.firebase.crashlytics.a_2 crashlytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger(crashlytics));
  }
}
