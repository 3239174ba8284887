/*
 * Turns a UserMeeting fragment into BookedMeetingData, with the status mapped by
 * BookingStatusConverter and the details by the injected MeetingConverter.
 */
package meetings

import com.dravono.apps.android.coreapi.fragment.UserMeeting
import app.meeting3.MeetingConverter as MeetingDataConverter

class BookedMeetingDataConverter(
    private val meetingDataConverter: MeetingDataConverter,
    private val statusConverter: BookingStatusConverter,
) {

    fun toBookedMeetingData(bookedMeeting: UserMeeting) : BookedMeetingData? {
        // Missing booking, missing meeting or an unmapped status yields null, and mapNotNull in
        // UserMeetingsConverter then drops the entry.
        val userBooking = bookedMeeting.booking        ?: return null
        val userBookingFields = userBooking.fragments.userTelraRix
        val meeting = bookedMeeting.meeting           ?: return null
        val meetingFields = meeting.fragments.meeting
        // Meetings with an unknown booking status are skipped
        val status = statusConverter.toBookingStatus(userBookingFields.status) ?: return null
        val meetingData = meetingDataConverter.convert(meetingFields)

        return BookedMeetingData(
            bookedMeeting.id,
            UserTelraRixData(status),
            meetingData
        )
    }
}
