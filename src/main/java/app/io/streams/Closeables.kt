package app.io.streams

import java.io.Closeable

/**
 * Closes resource that [this] refers to using `Closeable.close` function, closing it "normally" or "exceptionally".
 *
 * If [cause] is not `null`, closes resource "exceptionally" with suppressing subsequent exceptions.
 * If [cause] is `null`, then simply closes resource "normally".
 * If resource's `Closeable.close` throws exception when closing resource "exceptionally", that
 * exception is added to [cause] as suppressed.
 */
internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    // A null resource is skipped, so callers need not check for null.
    this == null -> {
    }
    // With no earlier failure, an exception from close propagates to the caller.
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The close failure is attached to cause, so the original exception is not replaced.
            cause.addSuppressed(closeException)
        }

}
