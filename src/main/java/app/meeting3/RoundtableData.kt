/*
 * Roundtable settings for a meeting. The availability times are null when the server omits them.
 */
package app.meeting3

import org.threeten.bp.ZonedDateTime as DateTime

data class RoundtableData(
    val startDateTime: DateTime?,
    val endDateTime: DateTime?,
    val canJoin: Boolean,
    val audioOnly: Boolean,
    val canModerate: Boolean,
    val moderatedStage: Boolean,
    val backgroundImageUrl: String?
)
