package app.datetime

import org.threeten.bp.ZonedDateTime
import time.DateProvider

/**
 * Formats a time range ("10:00 to 11:00"), preceded by its day unless only the times are asked for.
 */
class TimeFormatter(
    private val dates: RelativeDateFormatter,
    private val timeProvider: DateProvider
) {

    operator fun invoke(start: ZonedDateTime, end: ZonedDateTime, mode: DateDisplayMode): String {
        val times = "${dates.formatTime(start)} ${dates.rangeSeparator} ${dates.formatTime(end)}"
        val today = timeProvider.now().toLocalDate()
        return when (mode) {
            DateDisplayMode.TIME -> times
            DateDisplayMode.DATE_AND_TIME -> "${dates.formatDay(start, today, DatePattern.DATE_SHORT)}, $times"
            DateDisplayMode.FORCE_FULL_YEAR -> "${dates.formatDay(start, today, DatePattern.DATE_FULL_YEAR)}, $times"
        }
    }
}
