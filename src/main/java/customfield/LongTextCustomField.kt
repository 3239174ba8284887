/*
 * Custom field with free long text, a hint and a maximum length, marked as full width.
 */
package customfield

data class LongTextCustomField internal constructor(
    override val id: String,
    override val title: String,
    override val isEditable: Boolean,
    val text: String,
    val hint: String,
    val maxLength: Int
) : CustomField() {
  override val isFullWidth = true
  /**
   * Text that is only whitespace counts as empty.
   */
  override val hasValue: Boolean = text.isNotBlank()
}
