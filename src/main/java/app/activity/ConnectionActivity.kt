/*
 * Activity item carrying a User2 as its payload; seen is held in a private field, and withSeen
 * returns a data-class copy with only that flag changed.
 */
package app.activity

import app.model2.User2
import org.threeten.bp.ZonedDateTime as DateTime

data class ConnectionActivity(
    override val id: String,
    override val sentAt: DateTime,
    private val seen: Boolean,
    override val title: String,
    override val details: String,
    private val user: User2
) : ActivityItem, PayloadActivity {

    override val payload: User2
        get() = user

    override val isSeen: Boolean
        get() = seen

    override fun withSeen(seen: Boolean): ConnectionActivity = copy(seen = seen)
}
