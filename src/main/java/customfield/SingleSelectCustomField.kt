/*
 * Single-choice field whose text is the text of the entry in values at selectedIndex.
 */
package customfield

data class SingleSelectCustomField(
    override val id: String,
    override val title: String,
    override val isEditable: Boolean,
    val values: List<TextValue>,
    val selectedIndex: Int
) : ScalarCustomField() {
    /**
     * An index outside values, such as -1, gives null, so text ends up empty.
     */
    val selectedValue = values.getOrNull(selectedIndex)
    override val text = selectedValue?.text.orEmpty()
    override val hasValue = text.isNotEmpty()
}
