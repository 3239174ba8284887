/*
 * Section holding an optional description plus custom fields. nullIfEmpty drops it when the
 * description is blank and there are no fields.
 */
package ui.sections

import customfield.CustomField

data class DetailsSection(
    val description: String?,
    val customFields: List<CustomField>
) : Section() {

    fun nullIfEmpty(): DetailsSection? {
        return if (description.isNullOrBlank() && customFields.isEmpty()) {
            null
        } else {
            this
        }
    }
}
