/*
 * Turns an API host meeting into a booked meeting. The user booking fragment is tried first; when
 * that yields nothing, the exhibitor booking fragment is converted instead.
 */
package app.meetings

import app.meeting.booking.BookedMeeting
import app.meeting2.UserTelraRixConverter
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import telrarix.TelraRixMapper

class HostMeetingMapper(
    private val userTelraRixConverter: UserTelraRixConverter,
    private val exhibitorTelraRixConverter: TelraRixMapper
) {
    /**
     * Returns null when there is no meeting, or when the booking is missing or neither fragment
     * produces a result; the exhibitor path also passes the meeting's event id.
     */
    fun convertHostMeeting(hostMeeting: HostMeeting): BookedMeeting? {
        val core_meeting = hostMeeting.meeting
        val booking = hostMeeting.booking
        return if (core_meeting != null) {
            convertBooking(hostMeeting, booking, core_meeting)
                ?: booking?.fragments?.exhibitorTelraRix?.let {
                    exhibitorTelraRixConverter.create(
                        hostMeeting.id,
                        core_meeting.id,
                        it,
                        hostMeeting.starts,
                        hostMeeting.ends,
                        core_meeting.event.id,
                    )
                }
        } else null
    }

    /**
     * Yields null when the booking or its user fragment is absent, which sends the caller to the
     * exhibitor fallback.
     */
    private fun convertBooking(
        hostMeeting: HostMeeting,
        booking: HostMeeting.Booking?,
        meeting: HostMeeting.Meeting
    ): BookedMeeting? =
        booking?.fragments?.userTelraRix?.let {
            userTelraRixConverter.convertBooking(
                hostMeeting.id,
                it,
                meeting.id,
                hostMeeting.starts,
                hostMeeting.ends
            )
        }
}
