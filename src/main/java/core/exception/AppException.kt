/*
 * Sealed base for app exceptions, carrying an optional message and cause.
 */
package core.exception

sealed class AppException(message: String?, cause: Throwable?) : Exception(message, cause) {
}
