package formatting

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import org.threeten.bp.Duration

/**
 * A length of time as short localized text in hours and minutes, e.g. "1 hr, 5 min" or "3 min";
 * under a minute counts as one minute.
 */
object DurationFormatter {
    fun format(duration: Duration, context: Context): String {
        val totalMinutes = maxOf(1L, (duration.seconds + 59) / 60)
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val measures = listOfNotNull(
            Measure(hours, MeasureUnit.HOUR).takeIf { hours > 0 },
            Measure(minutes, MeasureUnit.MINUTE).takeIf { minutes > 0 || hours == 0L }
        )
        val locale = context.resources.configuration.locales[0]
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT).formatMeasures(*measures.toTypedArray())
    }
}
