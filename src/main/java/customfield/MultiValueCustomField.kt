/*
 * Base class for fields that carry a list of string values.
 */
package customfield

sealed class MultiValueCustomField : CustomField() {
  abstract val values: List<String>
}
