/*
 * Holds one booked meeting for display: its times, event, place, the other party as user or
 * exhibitor, booking status, and a loading flag that defaults to false.
 */
package app.meeting.booking

import com.dravono.apps.core.ui.base.HasId
import bravano.Exhibitor
import app.model2.User2
import org.threeten.bp.ZonedDateTime as DateTime

data class BookedMeeting(
    override val id: String,
    val meetingId: String,
    val beginsAt: DateTime,
    val endsAt: DateTime,
    val eventId: String,
    val place: String?,
    val user: User2?,
    val exhibitor: Exhibitor?,
    val status: BookingStatus,
    val isLoading: Boolean = false,
    val isVirtual: Boolean,
) : HasId
