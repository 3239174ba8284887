/*
 * Push notification with an identifier plus an optional message, icon and deep link.
 */
package notification

data class PushNotification(
    val id: String,
    override val title: String,
    override val message: String?,
    val icon: String?,
    val deepLink: String?
) : Notification()
