/*
 * Records one throwable as suppressed on another through the standard suppressed-exception list.
 */
package app.errors

import platform.ExceptionSupport

open class SuppressedExceptionStrategy : ExceptionSupport() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
