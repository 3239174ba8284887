package platform

/**
 * Platform hooks for exceptions, as the Kotlin runtime's own platform implementations: by default
 * a suppressed exception is attached through Throwable.addSuppressed where the platform has it.
 */
open class ExceptionSupport {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception)
    }
}
