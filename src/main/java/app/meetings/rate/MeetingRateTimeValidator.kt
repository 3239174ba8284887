package app.meetings.rate

import mm.t_2
import time.DateProvider

class MeetingRateTimeValidator(private val dateProvider: DateProvider) {

    fun isInUpcomingWeek(startDateTime: t_2, endDateTime: t_2): Boolean {
        // Each bound reads now() separately, and UPCOMING_PERIOD of 7 is applied only to the end
        // bound.
        return startDateTime.K(dateProvider.now()) && endDateTime.J(dateProvider.now().t0(UPCOMING_PERIOD))
    }

    private companion object {
        const val UPCOMING_PERIOD = 7L
    }

}
