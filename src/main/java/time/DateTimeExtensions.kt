package time

import org.threeten.bp.ZonedDateTime

/**
 * Milliseconds since the epoch.
 */
fun ZonedDateTime.timestamp(): Long = toInstant().toEpochMilli()
