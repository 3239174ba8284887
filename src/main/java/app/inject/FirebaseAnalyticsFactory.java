/*
 * Static helper that passes a Context to AppModule.provideFirebaseAnalytics and returns the
 * result, throwing NullPointerException if the module returns null.
 */
package app.inject;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

public final class FirebaseAnalyticsFactory {
  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(context));
  }
}
