/*
 * Maps TimeStatusChecker's phase for a meeting to a timer state. Before the start it may carry a
 * countdown, during the meeting it keeps both times, and afterwards it is Idle.
 */
package app.meeting

import time.DateProvider
import com.dravono.apps.feature.meetings.Countdown
import com.dravono.apps.feature.meetings.TimerState
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class TimeStatusGenerator @Inject constructor(
    private val dateProvider: DateProvider,
    private val timeStatusChecker: TimeStatusChecker
) {

    fun generate(startDateTime: ZonedDateTime, endDateTime: ZonedDateTime): TimerState {
        return when (timeStatusChecker.getTimeState(startDateTime, endDateTime)) {
            MeetingTimeState.PRIOR -> TimerState.Prior(countdownFor(startDateTime))
            MeetingTimeState.IN_PROGRESS -> TimerState.InProgress(startDateTime, endDateTime)
            MeetingTimeState.FINISHED -> TimerState.Idle
        }
    }

    /**
     * When the start is more than one day away, Prior carries a null countdown.
     */
    private fun countdownFor(startDateTime: ZonedDateTime): Countdown? {
        val now = dateProvider.now()
        return if (isWithinNextDay(now, startDateTime)) Countdown(startDateTime) else null
    }

    /**
     * For example, with now at 10:00, a start at 09:59 the next day gets a countdown, while a
     * start at 10:00 the next day does not, because isBefore is strict.
     */
    private fun isWithinNextDay(now: ZonedDateTime, startDateTime: ZonedDateTime): Boolean {
        val tomorrow = now.plusDays(1L)
        return startDateTime.isBefore(tomorrow)
    }
}
