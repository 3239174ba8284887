/*
 * Custom field whose value is a list of color ints, present when the list is non-empty.
 */
package customfield

data class ColorsCustomField(
        override val id: String,
        override val title: String,
        override val isEditable: Boolean,
        val colors: List<Int>
) : CustomField() {

    override val hasValue: Boolean = colors.isNotEmpty()
}
