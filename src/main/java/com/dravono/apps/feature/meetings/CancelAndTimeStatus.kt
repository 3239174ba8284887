/*
 * A meeting is either a cancelled marker or a wrapped TimerState.
 */
package com.dravono.apps.feature.meetings

sealed class CancelAndTimeStatus {

    object Cancelled : CancelAndTimeStatus()

    data class Time(val timeStatus : TimerState) : CancelAndTimeStatus()

}
