/*
 * Scalar custom field that holds an optional date and its display text, which is supplied
 * separately.
 */
package customfield

import org.threeten.bp.ZonedDateTime as DateTime

/**
 * allows to add a date.
 */
data class DateCustomField internal constructor(
    override val id: String,
    override val title: String,
    override val isEditable: Boolean,
    val date: DateTime?,
    override val text: String
) : ScalarCustomField() {
    /**
     * The text plays no part in this; only a non-null date counts.
     */
    override val hasValue: Boolean = date != null
}
