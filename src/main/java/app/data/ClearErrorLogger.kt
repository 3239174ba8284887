/*
 * Logs a failed clearing of the app database at error level, with its throwable.
 */
package app.data

import app.logging.Logger

object ClearErrorLogger {

    fun logError(error: Throwable) {
        Logger.error(error, "Error clearing app database!")
    }
}
