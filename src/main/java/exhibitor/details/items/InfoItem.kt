/*
 * Holds a row's description, tags and custom fields; nullIfEmpty returns null when all three are
 * blank or empty.
 */
package exhibitor.details.items

import com.dravono.apps.core.ui.adapter.tags.TextTag
import customfield.CustomField

data class InfoItem(
    val description: String?,
    val tags: List<TextTag>?,
    val customFields: List<CustomField>?,
) : DetailItem() {
    fun nullIfEmpty() = this.takeIf {
        !description.isNullOrBlank() || !tags.isNullOrEmpty() || !customFields.isNullOrEmpty()
    }
}
