/*
 * Scalar custom field that holds an optional integer and a hint.
 */
package customfield

data class NumberCustomField internal constructor(
    override val id: String,
    override val title: String,
    override val isEditable: Boolean,
    val number: Int?,
    val hint: String
) : ScalarCustomField() {
    /**
     * A null number gives empty text; for example, 42 becomes "42".
     */
    override val text = number?.toString().orEmpty()
    override val hasValue: Boolean = number != null
}
