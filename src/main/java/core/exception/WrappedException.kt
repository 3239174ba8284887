/*
 * AppException subclass whose message and cause both default to null.
 */
package core.exception

class WrappedException(message: String? = null, cause: Throwable? = null) : AppException(message, cause) {
}
