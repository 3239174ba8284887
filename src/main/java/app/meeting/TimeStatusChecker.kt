/*
 * Places a meeting window against the current time from DateProvider. The end is checked before
 * the start, so a past end always means FINISHED.
 */
package app.meeting

import time.DateProvider
import org.threeten.bp.ZonedDateTime as DateTime

/**
 * Check meeting state depending on time
 */
class TimeStatusChecker(private val dateProvider: DateProvider) {
    fun getTimeState(startDateTime: DateTime, endDateTime: DateTime): MeetingTimeState {
        val now = dateProvider.now()
        // isBefore is strict: a start exactly at now counts as PRIOR, and an end exactly at now is
        // not yet finished.
        val hasStarted = startDateTime.isBefore(now)
        return when {
            endDateTime.isBefore(now) -> MeetingTimeState.FINISHED
            hasStarted -> MeetingTimeState.IN_PROGRESS
            else -> MeetingTimeState.PRIOR
        }
    }
}
