/*
 * Builds a BookedMeeting from a booking fragment plus ids and start and end text. It maps the
 * status, renders the place, converts the slot owner and parses both times, each through an
 * injected helper. A status the mapper cannot handle yields null instead of a meeting, as does a
 * missing meeting id upstream.
 */
package app.meeting2

import app.meeting.booking.BookedMeeting
import app.meetings.BookingStatusMapper
import com.dravono.apps.android.coreapi.fragment.UserTelraRix
import data.people.mapper.BasicEventPersonMapper
import place.PlaceTextGenerator
import converter.DateTimeConverter

class UserTelraRixConverter(
    private val statusConverter: BookingStatusMapper,
    private val placeTextGenerator: PlaceTextGenerator,
    private val eventPersonConverter: BasicEventPersonMapper,
    private val dateTimeConverter: DateTimeConverter
) {
    fun convertBooking(
        entityId: String,
        booking: UserTelraRix,
        meetingId: String,
        startsDateTimeText: String,
        endsDateTimeText: String
    ): BookedMeeting? {
        // This check runs first, so no other conversion happens for an unmapped status.
        val status = statusConverter.mapBookingStatus(booking.status) ?: return null
        val meetingPlace = booking.place.fragments.meetingPlace
        // The slot owner gives both the event id and the user on the meeting.
        val slotOwner = booking.withPerson.fragments.basicEventPersonInfo
        // Both virtual and physical places are rendered by the same generator.
        return BookedMeeting(
                id = entityId,
                meetingId = meetingId,
                beginsAt = dateTimeConverter.convert(startsDateTimeText),
                endsAt = dateTimeConverter.convert(endsDateTimeText),
                eventId = slotOwner.event.fragments.eventBasicInfo.id,
                place = placeTextGenerator.generate(meetingPlace),
                user = eventPersonConverter.map(slotOwner),
                null,
                status = status,
                isVirtual = meetingPlace.isVirtual
        )
    }
}
