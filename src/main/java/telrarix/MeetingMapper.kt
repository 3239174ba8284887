/*
 * Converts an ExhibitorMeeting fragment into a BookedMeeting through TelraRixMapper. It gives null
 * when the booking fragment or the meeting is absent, or when the mapper returns null.
 */
package telrarix

import app.meeting.booking.BookedMeeting
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeeting

class MeetingMapper(
    private val exhibitorTelraRixConverter: TelraRixMapper,
) {
    fun fromMeeting(meetingQl: ExhibitorMeeting): BookedMeeting? {
        val exhibitorTelraRixFragment = meetingQl.booking?.fragments?.exhibitorTelraRix
        // Both nested lets need a value; either null short-circuits the whole result to null.
        return exhibitorTelraRixFragment?.let { bookingFragment ->
            meetingQl.meeting?.let {
                exhibitorTelraRixConverter.create(
                    entityId = meetingQl.id,
                    meetingId = it.id,
                    booking = bookingFragment,
                    startsDateTimeText = meetingQl.starts,
                    endsDateTimeText = meetingQl.ends,
                    eventId = it.event.id,
                )
            }
        }
    }
}
