package app.model

import org.threeten.bp.ZonedDateTime as DateTime

/**
 * The meeting an activity tells of: its time, place text, event and, for online meetings, its url.
 */
data class ExhibitorInfo(
    val id: String,
    val location: String?,
    val start: DateTime,
    val end: DateTime,
    val eventId: String,
    val eventTitle: String?,
    val url: String? = null
)
