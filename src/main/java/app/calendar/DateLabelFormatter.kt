/*
 * Formats a java.time date with the full-year pattern, first converting it to the ThreeTenBP date
 * type through its epoch day, which keeps the same calendar date.
 */
package app.calendar

import android.content.Context
import app.datetime.DateFormatter
import app.datetime.DatePattern
import org.threeten.bp.LocalDate as LocalDateValue
import java.time.LocalDate

class DateLabelFormatter(context: Context, dateFormatter: DateFormatter) {
    private val formatter = dateFormatter

    fun formatDate(date: LocalDate): String {
        val simpleDateValue = LocalDateValue.ofEpochDay(date.toEpochDay())
        return formatter.format(simpleDateValue, DatePattern.DATE_FULL_YEAR)
    }
}
