/*
 * Declares the four calls that instance loggers implement, and a companion object of static-style
 * calls that forward to android.util.Log. The companion's aliases form a flat layer: each one
 * forwards to d, i, w, e or error(String), so changing one of those changes every name that
 * forwards to it.
 */
package app.logging

import android.util.Log

/**
 * An abstraction for logging
 */
interface Logger {
    fun setCustomKey(key: String, value: String)
    fun setUserId(userId: String)
    fun log(message: String)
    fun recordException(throwable: Throwable)

    /**
     * The app-wide log calls (Logger.d, Logger.error, ...). They write to Logcat only; crash
     * reporting goes through the [Logger] instances. The several names for one level are kept
     * because callers use them all.
     */
    companion object {
        // Every companion call writes under this one Logcat tag, so filtering Logcat by it shows
        // all of them.
        private const val TAG = "Logger"

        /**
         * This object, for callers that write Logger.instance.log(...).
         */
        @JvmStatic
        val instance: Companion
            get() = this

        // d, i, w, e and error(String) are the only companion calls that touch Log; every other
        // name below forwards to one of them.
        @JvmStatic
        fun d(message: String) {
            Log.d(TAG, message)
        }

        @JvmStatic
        fun d(throwable: Throwable?, message: String) {
            Log.d(TAG, message, throwable)
        }

        @JvmStatic
        fun debug(message: String) = d(message)

        @JvmStatic
        fun debug(throwable: Throwable?, message: String) = d(throwable, message)

        @JvmStatic
        fun logDebug(message: String) = d(message)

        // Not @JvmStatic: a static log(String) would clash with the instance method above.
        fun log(message: String) = d(message)

        @JvmStatic
        fun logMessage(message: String) = d(message)

        @JvmStatic
        fun i(message: String) {
            Log.i(TAG, message)
        }

        @JvmStatic
        fun info(message: String) = i(message)

        @JvmStatic
        fun w(message: String) {
            Log.w(TAG, message)
        }

        @JvmStatic
        fun warn(message: String) = w(message)

        @JvmStatic
        fun warning(message: String) = w(message)

        // With a null throwable, or a throwable whose message is null, the elvis fallback supplies
        // an empty message, because Log.e needs a non-null String.
        @JvmStatic
        fun e(throwable: Throwable?) {
            Log.e(TAG, throwable?.message ?: "", throwable)
        }

        @JvmStatic
        fun e(throwable: Throwable?, message: String) {
            Log.e(TAG, message, throwable)
        }

        // Logs at error level without a throwable, so no stack trace is written; logError(String)
        // forwards here.
        @JvmStatic
        fun error(message: String) {
            Log.e(TAG, message)
        }

        @JvmStatic
        fun error(throwable: Throwable?) = e(throwable)

        @JvmStatic
        fun error(throwable: Throwable?, message: String) = e(throwable, message)

        // Same as the overload above with the arguments swapped, so callers may put the message
        // first; both end in e(throwable, message).
        @JvmStatic
        fun error(message: String, throwable: Throwable?) = e(throwable, message)

        @JvmStatic
        fun logError(message: String) = error(message)

        @JvmStatic
        fun logError(throwable: Throwable?) = e(throwable)

        @JvmStatic
        fun logError(throwable: Throwable?, message: String) = e(throwable, message)

        @JvmStatic
        fun logException(throwable: Throwable?) = e(throwable)

        @JvmStatic
        fun logException(throwable: Throwable?, message: String) = e(throwable, message)

        @JvmStatic
        fun logThrowable(throwable: Throwable?) = e(throwable)

        @JvmStatic
        fun logThrowableWithMessage(throwable: Throwable?, message: String) = e(throwable, message)
    }
}
