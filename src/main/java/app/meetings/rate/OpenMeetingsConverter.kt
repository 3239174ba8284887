/*
 * Turns a user's open meeting times into one MeetingCard of slots named after the user, mapping
 * each time's places into Place values.
 */
package app.meetings.rate

import com.dravono.apps.feature.myvisits.meet.MeetingCard
import com.dravono.apps.feature.myvisits.meet.Place
import com.dravono.apps.feature.myvisits.meet.Slot
import meetings.UserMeetingsData
import util.nullIfEmpty

class OpenMeetingsConverter {

    fun convert(
        userMeetingsData: UserMeetingsData,
        eventId: String
    ): MeetingCard? =
        userMeetingsData.openMeetings.nullIfEmpty()?.map { meetingTime -> 
            Slot(
                eventId = eventId,
                id = meetingTime.entityId,
                beginsAt = meetingTime.startDate,
                endsAt = meetingTime.endDate,
                places = meetingTime.places.map { place -> 
                    Place(
                        id = place.id,
                        name = place.name,
                        group = place.group
                    )
                }
            )
        }?.let { slots ->
            MeetingCard(
                name = "${userMeetingsData.meetingUser.firstName.orEmpty()} ${userMeetingsData.meetingUser.lastName.orEmpty()}",
                slots = slots
            )
        }

}
