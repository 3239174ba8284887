/*
 * Describes the meeting button as hidden, inactive, or visible with its bookable slots.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.Slot

sealed class MeetingButtonState {

    object Hidden : MeetingButtonState()
    object Inactive : MeetingButtonState()
    data class VisibleWithSlots(val slots: List<Slot>) : MeetingButtonState()
}
