/*
 * PersonCard with a nullable biography and custom fields plus an edit flag; its viewType is always
 * 3.
 */
package com.dravono.apps.feature.people.person

import customfield.CustomField

data class AboutMeSection(
    val biography: String?,
    val customFields: List<CustomField>?,
    val isEditMode: Boolean,
) : PersonCard() {
    override val viewType: Int
        get() = sectionType
    private val sectionType = 3
}
