/*
 * Data for one past meeting row: its time span, place, virtual flag and rating state.
 */
package app.meeting.booking

import com.dravono.apps.core.ui.base.HasId
import org.threeten.bp.ZonedDateTime

data class PastMeeting(
    override val id: String,
    val beginsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val place: String,
    val isVirtual: Boolean,
    val ratingState: RatingState,
) : HasId
