package app.meetings.rate

import app.meeting.booking.BookedMeeting
import app.meetings.BookingStatusMapper
import meetings.BookedMeetingData
import places.PlaceTextGenerator

class BookedMeetingConverter(
    private val statusConverter: BookingStatusMapper,
    private val placeTextGenerator: PlaceTextGenerator
) {

    /**
     * Uses eventId from the caller rather than from bookedMeetingData.
     */
    fun convert(eventId: String, bookedMeetingData: BookedMeetingData): BookedMeeting =
        BookedMeeting(
            entityId = bookedMeetingData.entityId,
            meetingId = bookedMeetingData.meetingData.id,
            startsAt = bookedMeetingData.meetingData.startDate,
            endsAt = bookedMeetingData.meetingData.endDate,
            eventId = eventId,
            placeText = placeTextGenerator.generate(bookedMeetingData.meetingData.meetingPlace),
            endsOnAnotherDay = null,
            isOwner = null,
            direction = statusConverter.mapBookingDirection(bookedMeetingData.userTelraRix.direction),
            isVirtual = bookedMeetingData.meetingData.meetingPlace.isVirtual
        )

}
