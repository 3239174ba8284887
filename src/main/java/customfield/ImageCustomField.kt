/*
 * Custom field that holds an optional image URL.
 */
package customfield

data class ImageCustomField internal constructor(
    override val id: String,
    override val title: String,
    override val isEditable: Boolean,
    val imageUrl: String?
) : CustomField() {
    /**
     * A null, empty or whitespace-only URL counts as no value.
     */
    override val hasValue: Boolean = !imageUrl.isNullOrBlank()
}
