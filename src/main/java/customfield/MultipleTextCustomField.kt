/*
 * Custom field that holds several free-text values, with limits on their length and number.
 */
package customfield

data class MultipleTextCustomField internal constructor(
  override val id: String,
  override val title: String,
  override val isEditable: Boolean,
  override val values: List<String>,
  val maxCharacters: Int,
  val maxChoices: Int
) : MultiValueCustomField() {
  /**
   * An empty list means no value.
   */
  override val hasValue = values.isNotEmpty()
}
