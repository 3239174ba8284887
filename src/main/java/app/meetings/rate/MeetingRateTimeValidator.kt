/*
 * Accepts a meeting that has already started and whose end falls after now minus seven days.
 */
package app.meetings.rate

import org.threeten.bp.ZonedDateTime
import time.DateProvider

class MeetingRateTimeValidator(private val dateProvider: DateProvider) {

    fun isInUpcomingWeek(startDateTime: ZonedDateTime, endDateTime: ZonedDateTime): Boolean {
        // now() is read twice, so the two checks may use slightly different instants.
        return startDateTime.isBefore(dateProvider.now()) && endDateTime.isAfter(dateProvider.now().minusDays(UPCOMING_PERIOD))
    }

    private companion object {
        const val UPCOMING_PERIOD = 7L
    }

}
