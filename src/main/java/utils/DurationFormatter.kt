package utils

import android.content.Context
import android.text.format.DateUtils
import org.threeten.bp.ZonedDateTime

/**
 * Time elapsed since a date, as relative text ("5 minutes ago", "Yesterday").
 */
object DurationFormatter {

    fun format(date: ZonedDateTime, context: Context): String =
        DateUtils.getRelativeTimeSpanString(
            date.toInstant().toEpochMilli(),
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
}
