/*
 * Minimal session activity with only the common fields and a SessionInfo; its event comes from
 * that SessionInfo.
 */
package app.activity

import org.threeten.bp.ZonedDateTime as DateTime

data class SessionCustomActivity(
    override val id: String,
    override val sentAt: DateTime,
    override val isSeen: Boolean,
    override val title: String,
    override val details: String,
    override val sessionInfo: SessionInfo
) : SessionActivity2 {
    override fun withSeen(seen: Boolean) = copy(isSeen = seen)
}
