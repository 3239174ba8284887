/*
 * Sealed choice between no slots, future booked meetings for an event, or available slots as a
 * MeetingCard for an event and event person.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.MeetingCard
import meetings.BookedMeetingData

sealed class MeetingSlotsState {
    object EmptySlotsState : MeetingSlotsState()

    data class FutureMeetings(
        val eventId: String,
        val futureMeetings: List<BookedMeetingData>,
    ) : MeetingSlotsState()

    data class AvailableSlots(
        val eventId: String,
        val eventPersonId: String,
        val availableSlots: MeetingCard,
    ) : MeetingSlotsState()
}
