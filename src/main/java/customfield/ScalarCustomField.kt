/*
 * Sealed base for custom fields whose value reduces to one display string.
 */
package customfield

sealed class ScalarCustomField : CustomField() {
    abstract val text: String
}
