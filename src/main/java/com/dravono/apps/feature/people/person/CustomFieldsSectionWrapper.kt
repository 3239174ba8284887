/*
 * Wraps a CustomFieldsSection as a PersonCard reporting view type 4.
 */
package com.dravono.apps.feature.people.person

import customfield.CustomFieldsSection

data class CustomFieldsSectionWrapper(val wrapped: CustomFieldsSection) : PersonCard() {
    override val viewType = 4
}
