/*
 * Incoming video call notification, whose secondary constructor formats the title resource with
 * the caller's display name.
 */
package notification

import android.content.res.Resources
import app.common2.StringIds

data class IncomingVideoNotification(
    val callerId: String,
    val callerDisplayName: String,
    override val title: String
) : Notification() {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and it starts null.
     */
    override var message: String? = null
        private set

    constructor(res: Resources, callerId: String, callerDisplayName: String) : this(
        callerId = callerId,
        callerDisplayName = callerDisplayName,
        title = res.getString(StringIds.incomingVideoTitle, callerDisplayName)
    )
}
