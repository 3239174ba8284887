package app.data

import logging.Logger

/**
 * Used as onComplete for the clear started in clearAppDatabase.
 */
object ClearSuccessLogger {

    fun logCleared() {
        Logger.debug("App database cleaned!")
    }
}
