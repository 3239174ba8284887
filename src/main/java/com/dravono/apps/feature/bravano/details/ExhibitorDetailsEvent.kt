package com.dravono.apps.feature.bravano.details

import com.dravono.apps.feature.myvisits.meet.Slot

/**
 * One-off requests of the exhibitor page: book a meeting (optionally on a chosen slot) or contact
 * the exhibitor.
 */
sealed class ExhibitorDetailsEvent {
    data class RequestMeeting(
        val exhibitorName: String,
        val preselectedSlot: Slot?,
        val availableSlots: List<Slot>,
        val eventId: String,
        val exhibitorId: String
    ) : ExhibitorDetailsEvent()

    data class OpenContact(
        val exhibitorName: String?,
        val eventId: String?,
        val exhibitorId: String
    ) : ExhibitorDetailsEvent()
}
