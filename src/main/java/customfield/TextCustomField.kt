/*
 * Free-text field carrying a hint and maximum length, where whitespace-only text counts as having
 * no value.
 */
package customfield

data class TextCustomField(
    override val id: String,
    override val title: String,
    override val isEditable: Boolean,
    override val text: String,
    val hint: String,
    val maxLength: Int,
) : ScalarCustomField() {
    override val hasValue = text.isNotBlank()
}
