package app.meeting.booking

import com.dravono.apps.core.ui.base.HasId
import mm.t_2

/**
 * ratingState decides which feedback controls the row shows.
 */
data class PastMeeting(
    override val id: String,
    val beginsAt: t_2,
    val endsAt: t_2,
    val place: String,
    val isVirtual: Boolean,
    val ratingState: RatingState,
) : HasId
