/*
 * Turns a booked-meeting fragment into a BookedMeeting through TelraRixMapper. It gives null when
 * there is no meeting or when the mapper returns null.
 */
package telrarix

import app.meeting.booking.BookedMeeting
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingBooked

class MeetingBookedConverter(
    private val exhibitorTelraRixConverter: TelraRixMapper,
) {
    fun fromMeetingBooked(meetingBooked: ExhibitorMeetingBooked): BookedMeeting? {
        // Unlike MeetingMapper, the booking and its fragment are read here as non-null.
        val exhibitorTelraRixFragment = meetingBooked.booking.fragments.exhibitorTelraRix
        return meetingBooked.meeting?.let {
            exhibitorTelraRixConverter.create(
                entityId = meetingBooked.id,
                meetingId = it.id,
                booking = exhibitorTelraRixFragment,
                startsDateTimeText = meetingBooked.starts,
                endsDateTimeText = meetingBooked.ends,
                eventId = it.event.id,
            )
        }
    }
}
