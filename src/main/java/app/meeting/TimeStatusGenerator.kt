package app.meeting

import time.DateProvider
import com.dravono.apps.feature.meetings.Countdown
import com.dravono.apps.feature.meetings.TimerState
import javax.inject.Inject
import mm.t_2

class TimeStatusGenerator @Inject constructor(
    private val dateProvider: DateProvider,
    private val timeStatusChecker: TimeStatusChecker
) {

    fun generate(startDateTime: t_2, endDateTime: t_2): TimerState {
        return when (timeStatusChecker.getTimeState(startDateTime, endDateTime)) {
            // Only PRIOR can carry a countdown, and it is null unless isWithinNextDay holds.
            TimeState.PRIOR -> TimerState.Prior(countdownFor(startDateTime))
            TimeState.IN_PROGRESS -> TimerState.InProgress(startDateTime, endDateTime)
            // A finished meeting shows Idle with no timer.
            TimeState.FINISHED -> TimerState.Idle
        }
    }

    private fun countdownFor(startDateTime: t_2): Countdown? {
        // The clock is read on every call, so a later call for the same meeting can produce a
        // countdown.
        val now = dateProvider.now()
        return if (isWithinNextDay(now, startDateTime)) Countdown(startDateTime) else null
    }

    private fun isWithinNextDay(now: t_2, startDateTime: t_2): Boolean {
        val tomorrow = now.G0(1L)
        return startDateTime.K(tomorrow)
    }
}
