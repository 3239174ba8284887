/*
 * Groups an event id, all its slots and the person's event id.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.Slot

data class MeetingData(
        val eventId: String,
        val allSlots: List<Slot>,
        val personEventId: String
)
