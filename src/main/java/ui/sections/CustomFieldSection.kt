package ui.sections

import customfield.CustomFieldsSection

/**
 * One group of custom fields, listed as a Section.
 */
data class CustomFieldSection(
    val customField: CustomFieldsSection
) : Section()
