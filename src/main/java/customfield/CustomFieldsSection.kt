package customfield

/**
 * This section is used to render a list of custom fields.
 */
data class CustomFieldsSection(
    val title: String,
    val customFields: List<CustomField>,
    val isEditMode: Boolean = false
)
