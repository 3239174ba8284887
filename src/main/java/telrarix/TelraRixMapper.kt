/*
 * Assembles a BookedMeeting from a booking fragment plus the ids and time strings that the meeting
 * mappers pass in. The booking status is mapped first. If the status mapper returns null, the
 * result is null and nothing else is converted. Otherwise the injected mappers convert the place
 * text, exhibitor, assigned person and both date-times, and the results are combined.
 */
package telrarix

import app.meeting.booking.BookedMeeting
import app.meetings.BookingStatusMapper
import app.model2.User2
import com.dravono.apps.android.coreapi.fragment.ExhibitorTelraRix
import data.people.mapper.BasicEventPersonMapper
import data.people.mapper.BasicUserMapper
import converter.DateTimeConverter
import bravano.ExhibitorMapper
import place.PlaceTextGenerator

class TelraRixMapper(
    private val statusConverter: BookingStatusMapper,
    private val placeTextGenerator: PlaceTextGenerator,
    private val eventPersonConverter: BasicEventPersonMapper,
    private val simpleUserConverter: BasicUserMapper,
    private val dateTimeConverter: DateTimeConverter,
    private val exhibitorConverter: ExhibitorMapper,
) {
    fun create(
        entityId: String,
        meetingId: String,
        booking: ExhibitorTelraRix,
        startsDateTimeText: String,
        endsDateTimeText: String,
        eventId: String,
    ): BookedMeeting? {
        return statusConverter.mapBookingStatus(booking.status)?.let { status ->
            val text = placeTextGenerator.generate(
                booking.place.fragments.meetingPlace
            )
            val exhibitor = exhibitorConverter.toExhibitor(
                booking.exhibitor.fragments.basicExhibitorInfo,
                eventId
            )
            // An assigned event person wins over an assigned user. The user is used only when the
            // person or its fragment is null, and with neither, the meeting has no user.
            val person: User2? = booking.assignedPerson?.fragments?.basicEventPersonInfo?.let(
                    eventPersonConverter::map
                )
                ?: booking.assignedUser?.fragments?.basicUserInfo?.let(
                    simpleUserConverter::map
                )

            BookedMeeting(
                entityId,
                meetingId,
                beginsAt = dateTimeConverter.convert(startsDateTimeText),
                endsAt = dateTimeConverter.convert(endsDateTimeText),
                user = person,
                place = text,
                eventId = eventId,
                exhibitor = exhibitor,
                status = status,
                isVirtual = booking.place.fragments.meetingPlace.isVirtual
            )
        }
    }
}
