/*
 * Implements Logger by forwarding every call to the injected FirebaseCrashlytics instance.
 */
package app.crashlog

import app.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger(private val crashlytics: FirebaseCrashlytics) : Logger {

    override fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    override fun setUserId(userId: String) {
        crashlytics.setUserId(userId)
        // The id is also stored as the "user_id" custom key, so it appears alongside the other
        // keys in crash reports.
        crashlytics.setCustomKey("user_id", userId)
    }

    override fun log(message: String) {
        crashlytics.log(message)
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
