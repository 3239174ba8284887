/*
 * Multi-select field whose values are those of the options marked selected, kept in option order.
 */
package customfield

import app.selection.SelectableValue

data class MultiSelectCustomField internal constructor(
  override val id: String,
  override val title: String,
  override val isEditable: Boolean,
  val selectOptions: List<SelectableValue<String>>,
  val maxOptions: Int,
  val hint: String,
) : MultiValueCustomField() {
  val selectedValues = selectOptions.filter { it.isSelected }
  override val values = selectedValues.map { it.value }
  /**
   * With no option selected there is no value, whatever maxOptions is.
   */
  override val hasValue: Boolean = values.isNotEmpty()
}
