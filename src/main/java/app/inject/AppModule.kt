/*
 * Returns Firebase singletons and wraps Crashlytics in the app's Logger.
 */
package app.inject

import android.content.Context
import android.content.res.Resources
import app.crashlog.CrashlyticsLogger
import app.logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The app-wide services the factories of this package provide.
 */
class AppModule {

    /**
     * getInstance returns the same analytics object on every call, whatever context is passed.
     */
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

    fun provideResources(context: Context): Resources = context.resources

    fun provideCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * The logger is built over whichever Crashlytics instance the caller passes in.
     */
    fun provideLogger(crashlytics: FirebaseCrashlytics): Logger = CrashlyticsLogger(crashlytics)
}
