package app.datetime

import android.content.Context
import android.text.format.DateFormat
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale

object DatePatternFactory {

    /**
     * Provides a formatter from a skeleton, using the default locale
     */
    fun createFormatter(context: Context, skeleton: String): DateTimeFormatter {
        // The locale and 24-hour setting are read once, when the formatter is built.
        return DateTimeFormatter.ofPattern(getBestDateTimePattern(context, skeleton))
    }

    /**
     * Provides a best pattern fitting parameters (depending on 24H mode, locale)
     * @param context
     * @param skeleton The skeleton is a pattern containing only the variable fields
     */
    fun getBestDateTimePattern(context: Context, skeleton: String): String {
        // Replace the time placeholder depending on the 24-hour setting
        val fixedPattern = skeleton.replace(
            "T",
            if (DateFormat.is24HourFormat(context))
                "k:mm" // Use 24 hour clock regardless of the locale.
            else
                "K:mm" // Use 12 hour clock (0 - 11) regardless of locale.
        )

        // This runs after the T substitution, so the hour field is reordered along with the other
        // fields. Every T in the skeleton is replaced, so no skeleton can use T as a literal.
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), fixedPattern)

        return pattern
    }

    /**
     * Returns the device time format as a [SimpleDateFormat]
     * @param context
     */
    fun getTimeFormat(context: Context): SimpleDateFormat
            = DateFormat.getTimeFormat(context) as SimpleDateFormat
}
