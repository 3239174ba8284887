/*
 * Turns a booked-meeting query fragment into a BookedMeeting by passing its ids and times to
 * UserTelraRixConverter.
 */
package app.meeting2

import app.meeting.booking.BookedMeeting
import com.dravono.apps.android.coreapi.fragment.UserMeetingBooked

class TelraRixMapper(
    private val userTelraRixConverter: UserTelraRixConverter
) {
    fun convert(meetingQl: UserMeetingBooked): BookedMeeting? {
        val bookingQl = meetingQl.booking.fragments.userTelraRix
        // Without a meeting id no BookedMeeting is built, so null comes back.
        val meetingId = meetingQl.meeting?.id ?: return null
        return userTelraRixConverter.convertBooking(
                meetingQl.id,
                bookingQl,
                meetingId,
                meetingQl.starts,
                meetingQl.ends
        )
    }
}
