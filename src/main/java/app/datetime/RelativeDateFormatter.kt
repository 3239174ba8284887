/*
 * Supplies the parts TimeFormatter joins into a range: a separator word, a day label and a time
 * text.
 */
package app.datetime

import com.dravono.apps.android.gulfood.R
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import resources.StringResourceProvider

/**
 * Formats days and times in the event's zone; the current day reads "Today".
 */
class RelativeDateFormatter(
    private val formatter: AdjustedDateFormatter,
    private val strings: StringResourceProvider
) {

    val rangeSeparator: String
        get() = strings.getString(R.string.common_to)

    /**
     * The check uses the date's local day in its own zone. A start on the same local day as today
     * gives the Today string, and the pattern is not used.
     */
    fun formatDay(date: ZonedDateTime, today: LocalDate, pattern: DatePattern): String =
        if (date.toLocalDate() == today) strings.getString(R.string.common_today)
        else formatter.formatWithPattern(date, pattern)

    fun formatTime(date: ZonedDateTime): String = formatter.formatWithPattern(date, DatePattern.TIME_ONLY)
}
