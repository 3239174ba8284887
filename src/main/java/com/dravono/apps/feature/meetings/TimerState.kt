/*
 * Meeting timer states: idle, in progress between two zoned date-times, or prior with an optional
 * Countdown.
 */
package com.dravono.apps.feature.meetings

import org.threeten.bp.ZonedDateTime as DateTime

sealed class TimerState {
    object Idle : TimerState()
    data class InProgress(
        val startDate: DateTime,
        val endDate: DateTime,
    ) : TimerState()

    data class Prior(val countdown: Countdown?) : TimerState()
}
