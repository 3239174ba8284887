/*
 * Sealed base giving every notification a title and an optional message.
 */
package notification

sealed class Notification() {
    abstract val title: String
    abstract val message: String?
}
