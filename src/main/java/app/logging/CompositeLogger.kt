/*
 * Fans out every Logger call to each delegate in list order; an empty list turns calls into
 * no-ops, and an exception thrown by one delegate skips the delegates after it.
 */
package app.logging

/**
 * A [Logger] implementation that delegates to all given [loggers]
 */
class CompositeLogger(
        private val loggers: List<Logger>
): Logger {
    override fun setCustomKey(key: String, value: String) {
        loggers.forEach {
            it.setCustomKey(key, value)
        }
    }

    override fun setUserId(userId: String) {
        loggers.forEach {
            it.setUserId(userId)
        }
    }

    override fun log(message: String) {
        loggers.forEach {
            it.log(message)
        }
    }

    override fun recordException(throwable: Throwable) {
        loggers.forEach {
            it.recordException(throwable)
        }
    }
}
