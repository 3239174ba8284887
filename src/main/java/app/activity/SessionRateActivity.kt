/*
 * Session activity carrying rating state: currentRate and feedback default to null and isLoading
 * to false when not given.
 */
package app.activity

import org.threeten.bp.ZonedDateTime as DateTime

data class SessionRateActivity(
    override val id: String,
    override val sentAt: DateTime,
    override val isSeen: Boolean,
    override val title: String,
    override val details: String,
    override val sessionInfo: SessionInfo,
    val currentRate: Float? = null,
    val feedback: String? = null,
    val isLoading: Boolean = false
) : ActivityItem, SessionActivity2 {
    /**
     * Keeps rate, feedback and loading state while changing only isSeen.
     */
    override fun withSeen(seen: Boolean) = copy(isSeen = seen)
}
