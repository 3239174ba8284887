package extensions

import android.content.Context
import formatting.DurationFormatter
import org.threeten.bp.Duration

/**
 * This duration as short text in hours and minutes (see [DurationFormatter]).
 */
fun Duration.format(context: Context): String = DurationFormatter.format(this, context)
