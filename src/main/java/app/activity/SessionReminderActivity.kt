/*
 * Session reminder entry with the same fields as SessionCustomActivity; its event is read from
 * sessionInfo through SessionActivity2.
 */
package app.activity

import org.threeten.bp.ZonedDateTime as DateTime

data class SessionReminderActivity(
    override val id: String,
    override val sentAt: DateTime,
    override val isSeen: Boolean,
    override val title: String,
    override val details: String,
    override val sessionInfo: SessionInfo
) : ActivityItem, SessionActivity2 {
    override fun withSeen(seen: Boolean) = copy(isSeen = seen)
}
