/*
 * Logs a debug message once the app database has been cleared.
 */
package app.data

import app.logging.Logger

object ClearSuccessLogger {

    fun logCleared() {
        Logger.debug("App database cleaned!")
    }
}
