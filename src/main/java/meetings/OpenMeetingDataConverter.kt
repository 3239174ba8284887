/*
 * Builds OpenTelraRixData from a UserMeeting's id, converted start and end times and its place
 * fragments.
 */
package meetings

import com.dravono.apps.android.coreapi.fragment.UserMeeting
import converter.DateTimeConverter

class OpenMeetingDataConverter(private val dateTimeConverter: DateTimeConverter) {

    fun toOpenMeetingData(bookedMeeting: UserMeeting): OpenTelraRixData? {
        val meetingPlaces = bookedMeeting.places
        // A meeting without places returns null, so mapNotNull in UserMeetingsConverter drops it.
        if (meetingPlaces.isEmpty()) return null

        val placeFields = meetingPlaces.map { it.fragments.meetingPlace }
        return OpenTelraRixData(
            bookedMeeting.id,
            dateTimeConverter.convert(bookedMeeting.starts),
            dateTimeConverter.convert(bookedMeeting.ends),
            placeFields
        )
    }
}
