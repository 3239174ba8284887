package app.chat.model

import org.threeten.bp.ZonedDateTime as DateTime

/**
 * What every field of a form shares: its form, name, replier count, time window and who may reply.
 */
data class FormFieldData(
    val formId: String,
    val fieldName: String,
    val totalAttendees: Int,
    val createdAt: DateTime,
    val availableFrom: DateTime?,
    val availableUntil: DateTime?,
    val isAdminOrModerator: Boolean,
    val canReply: Boolean,
)
