package app.logging

/**
 * Error reporting of the whole app: Logcat always, and the [Logger] given by setLogger (crash
 * reporting) once enable() has run, as DravonoApp does at start.
 */
class ErrorLogger private constructor() {

    private var logger: Logger? = null
    private var enabled = false

    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    fun enable() {
        enabled = true
    }

    private val reporter: Logger?
        get() = if (enabled) logger else null

    companion object {
        @JvmStatic
        val instance = ErrorLogger()

        @JvmStatic
        fun setUserId(userId: String) {
            instance.reporter?.setUserId(userId)
        }

        @JvmStatic
        fun setUser(userId: String) = setUserId(userId)

        @JvmStatic
        fun log(message: String) {
            Logger.d(message)
            instance.reporter?.log(message)
        }

        @JvmStatic
        fun logError(message: String) {
            Logger.error(message)
            instance.reporter?.recordException(IllegalStateException(message))
        }

        @JvmStatic
        fun logException(throwable: Throwable) {
            Logger.e(throwable)
            instance.reporter?.recordException(throwable)
        }
    }
}
