/*
 * Immutable meeting activity entry: common activity fields plus meeting and exhibitor data, a
 * timezone setting, virtual and reminder flags, and an optional reply action.
 */
package app.activity

import app.model.ExhibitorInfo
import app.model2.User2
import org.threeten.bp.ZonedDateTime as DateTime
import bravano.Exhibitor

data class MeetingActivity(
    override val id: String,
    override val sentAt: DateTime,
    override val isSeen: Boolean,
    override val title: String,
    override val details: String,
    override val payload: User2?,
    val meetingInfo: ExhibitorInfo,
    val timezoneAdjustment: DeviceTimezoneSetting,
    val exhibitorInfo: Exhibitor?,
    val isVirtual: Boolean,
    val replyAction: ReplyAction?,
    val reminder: Boolean
) : ActivityItem, PayloadActivity {

    /**
     * Returns a copy that differs only in isSeen, so the receiver itself stays unchanged.
     */
    override fun withSeen(seen: Boolean) = copy(isSeen = seen)
}
