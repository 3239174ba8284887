/*
 * PersonCard with viewType 8 that holds a Company and an edit flag; isCompanyEmpty calls
 * company.isEmpty() on each read.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.model.Company

data class CompanySection(
    val company: Company,
    val isEditMode: Boolean,
) : PersonCard() {
    override val viewType: Int
        get() = sectionType
    val isCompanyEmpty get() = company.isEmpty()
    private val sectionType = 8
}
