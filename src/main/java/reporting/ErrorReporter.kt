package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a handled problem to crash reporting as a non-fatal.
 */
object ErrorReporter {
    fun report(message: String) {
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException(message))
    }
}
