package app.datetime

import android.content.Context
import time.DateProvider
import app.common2.StringIds
import utils.DurationFormatter
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAccessor
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

class DateFormatter(
        val dateProvider: DateProvider,
        private val context: Context
) {

    /**
     * Weak values let unused formatters be collected. A cleared entry is rebuilt on the next
     * lookup. Two threads that miss at the same time may each build one, and the later put wins.
     */
    private val formatCache: MutableMap<String, WeakReference<DateTimeFormatter>> = ConcurrentHashMap()

    private val monthDayPattern = "MMMM dd"
    private val monthDayYearPattern = "MMMM dd, yyyy"

    /**
     * Format date to the provided format, without adjusting the zone or offset to timezone before processing.
     * Supports date and time fields
     */
    fun format(date: TemporalAccessor, format: DatePattern): String {
        // No zone or offset change happens here. Callers adjust beforehand.
        return getFormatter(format).format(date)
    }

    /**
     * Format date to the provided pattern string
     */
    fun formatWithPattern(date: TemporalAccessor, pattern: String): String {
        return getCachedFormatter(pattern).format(date)
    }

    /**
     * Formats the date via [DurationFormatter]
     * @return a date and a time
     */
    fun formatDate(date: ZonedDateTime): String {
        return DurationFormatter.format(date, context)
    }

    /**
     * Formats a range of days. A single date shows its year only when the start date is not in the current year.
     *  - if start date and end date are the same day, return start date.
     *  example for current year: (Jul 11 ; Jul 11) Result: July 11
     *  - if start date and end date are different days of the same month, the day of the start date is
     *  replaced by a range formatted "dd-dd"
     *  example for current year: (Jul 11 ; Jul 14) Result: July 11-14
     *  - if the months differ within the same year, return "MMMM dd - MMMM dd", with the year added to the
     *  end date when not the current year
     *  example: (Jul 11, 2018 ; Aug 14, 2018) Result: July 11 - August 14, 2018
     *  - if the years differ, return both dates with their years
     *  example: (Jul 11, 2018 ; Aug 14, 2019) Result: July 11, 2018 - August 14, 2019
     */
    fun formatRange(start: ZonedDateTime, end: ZonedDateTime): String {
        // obtain the pattern which would be used to display a single date according to it's year
        val monthDayPattern: String = when(start.year != Calendar.getInstance().get(Calendar.YEAR)) {
            // Whether to show the year depends only on the start date, compared against the device
            // calendar year rather than dateProvider.
            true -> this.monthDayYearPattern
            false -> this.monthDayPattern
        }
        // The branch order matters: same day, then same month, then same year. Everything else
        // falls to the full form with both years.
        return when {
            start.year == end.year
                    && start.monthValue == end.monthValue
                    && start.dayOfMonth == end.dayOfMonth
            -> formatWithPattern(start, monthDayPattern)

            start.year == end.year
                    && start.monthValue == end.monthValue
                    && start.dayOfMonth != end.dayOfMonth
            -> {
                // The locale-ordered single-date text is reused, and only its first run of two
                // digits is swapped for the start and end dayOfMonth values.
                val startDayMonthString = formatWithPattern(start, monthDayPattern)
                // replace the first two-digit number, which should be the day of the month,
                // by a range formatted this way `dd-dd`
                Pattern.compile("[0-9][0-9]").matcher(startDayMonthString).replaceFirst("${start.dayOfMonth}-${end.dayOfMonth}")
            }

            // The start always omits the year. The end uses the year-aware pattern, e.g. July 11 -
            // August 14, 2018.
            start.year == end.year && (start.monthValue != end.monthValue) -> {
                val startDayMonthString = formatWithPattern(start, this.monthDayPattern)
                val endMonthDayString = formatWithPattern(end, monthDayPattern)
                "$startDayMonthString - $endMonthDayString"
            }

            else -> {
                val startDayMonthString = formatWithPattern(start, this.monthDayYearPattern)
                val endMonthDayString = formatWithPattern(end, this.monthDayYearPattern)
                "$startDayMonthString - $endMonthDayString"
            }
        }
    }

    fun getFormatter(format: DatePattern)
            = getCachedFormatter(format.pattern)

    /**
     * Keyed by the raw pattern string, so getFormatter and formatWithPattern share cache entries.
     */
    fun getCachedFormatter(pattern: String): DateTimeFormatter {
        val cacheRef = formatCache[pattern]
        var formatter = cacheRef?.get()
        // This is also null when the weak reference was cleared, not only on a first lookup.
        if (formatter == null) {
            // Not found cached value: create a new formatter instance
            formatter = DatePatternFactory.createFormatter(context, pattern)
            formatCache[pattern] = WeakReference(formatter)
        }

        return formatter
    }

    /**
     * Format today / yesterday to a textual representation
     * Format to the week day if less than 7 days in the past
     * Format to [DatePattern.DATE_SHORT] in the current year, [DatePattern.DATE_SHORT_YEAR] otherwise.
     * @param date
     * @return
     */
    fun formatRelativeDay(date: ZonedDateTime): String {

        val today = dateProvider.now()
        // This check runs before the day count, so equal toLocalDate() values always give "today" and never
        // a weekday name.
        if (today.toLocalDate() == date.toLocalDate()) {
            // if both are the same day
            return context.getString(StringIds.common_today)
        }

        // -1 gives yesterday and -2 to -6 give the weekday name. Zero, positive values, and -7 or
        // lower fall through to the short date.
        val daysUntil = ChronoUnit.DAYS.between(today.toLocalDate(), date.toLocalDate())
        if (daysUntil == -1L) {
            return context.getString(StringIds.common_yesterday)
        }

        // Do not compare years if we are back N days only
        if (daysUntil > -7 && daysUntil < 0) {
            // Less than a week: return textual day
            return formatWithPattern(date, "EEEE")
        }

        // The year is compared only for dates outside the last week.
        return if (today.year == date.year) {
            format(date, DatePattern.DATE_SHORT)
        } else {
            format(date, DatePattern.DATE_SHORT_YEAR)
        }
    }

    /**
     * Format date to a relative date time with relative date and absolute time
     *
     * @return a date and a time
     */
    fun formatDayAndTime(date: ZonedDateTime): String {
        val day = formatRelativeDay(date)
        val time = format(date, DatePattern.TIME_ONLY)
        // Example: "Today · 9:30".
        return day + " \u00B7 " + time // middle dot U+00B7
    }

}
