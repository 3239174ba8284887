/*
 * Builds a BookedMeeting from booked-meeting data and an event id, turning the meeting place into
 * text and the booking status into the model's status through the two injected helpers.
 */
package app.meetings.rate

import app.meeting.booking.BookedMeeting
import app.meetings.BookingStatusMapper
import meetings.BookedMeetingData
import place.PlaceTextGenerator

class BookedMeetingConverter(
    private val statusConverter: BookingStatusMapper,
    private val placeTextGenerator: PlaceTextGenerator
) {

    /**
     * User and exhibitor are always null; id is the booking entity id, while meetingId is the
     * meeting's own id.
     */
    fun convert(eventId: String, bookedMeetingData: BookedMeetingData): BookedMeeting =
        BookedMeeting(
            id = bookedMeetingData.entityId,
            meetingId = bookedMeetingData.meetingData.id,
            beginsAt = bookedMeetingData.meetingData.startDate,
            endsAt = bookedMeetingData.meetingData.endDate,
            eventId = eventId,
            place = placeTextGenerator.generate(bookedMeetingData.meetingData.meetingPlace),
            user = null,
            exhibitor = null,
            status = statusConverter.mapBookingDirection(bookedMeetingData.userTelraRix.status),
            isVirtual = bookedMeetingData.meetingData.meetingPlace.isVirtual
        )

}
