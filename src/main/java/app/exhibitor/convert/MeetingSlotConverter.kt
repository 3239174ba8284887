/*
 * Converts the query's open meetings into bookable Slot objects. Each slot is tagged with the
 * event id, its start and end strings are converted through the injected DateTimeConverter, and
 * its meeting places are mapped to Place values. A null openMeetings list gives an empty result.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.feature.myvisits.meet.Place
import com.dravono.apps.feature.myvisits.meet.Slot
import converter.DateTimeConverter

class MeetingSlotConverter(
    private val stringToZonedDateTimeConverter: DateTimeConverter
) {
    fun buildMeetingSlots(data: ExhibitorQuery.Data): List<Slot> {
        return (data.openMeetings ?: emptyList())
            .map { it.fragments.exhibitorMeeting }
            .filter { openMeeting ->
                openMeeting.places.isNotEmpty()
            }
            .map { exhibitorOpenMeeting ->
                Slot(
                    eventId = data.event.id,
                    id = exhibitorOpenMeeting.id,
                    beginsAt = stringToZonedDateTimeConverter.convert(exhibitorOpenMeeting.starts),
                    endsAt = stringToZonedDateTimeConverter.convert(exhibitorOpenMeeting.ends),
                    places = exhibitorOpenMeeting.places
                        .map { it.fragments.meetingPlace }
                        .map { place ->
                            Place(place.id, place.name, place.group)
                        }
                )
            }
    }
}
