/*
 * Header attendance status values; MeetingViewModel turns Accepted into Declined and any
 * SelectedState into Cancelled.
 */
package com.dravono.apps.feature.meetings

sealed class StatusState {
    object Idle : StatusState()
    object Accepted : StatusState()
    object Declined : StatusState()
    data class SelectedState(val accepted: Boolean, val changeAvailable: Boolean) : StatusState()

    object Cancelled : StatusState()
}
