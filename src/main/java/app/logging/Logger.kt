package app.logging

/**
 * An abstraction for logging
 */
interface Logger {
    /**
     * Values are plain strings, so callers convert other types before passing them.
     */
    fun setCustomKey(key: String, value: String)
    fun setUserId(userId: String)
    fun log(message: String)
    fun recordException(throwable: Throwable)
}
