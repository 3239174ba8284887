/*
 * Schedule list entry for a section header; its text is the stored title with the first character
 * uppercased.
 */
package com.dravono.apps.feature.myvisits.schedule

import header.HeaderContent

internal data class HeaderItem(
    private val headerTitle: String
) : ScheduleItem(), HeaderContent {

    override val text: String
        get() = headerTitle.replaceFirstChar { it.uppercase() }

    override fun toString(): String = "Header(title=$headerTitle)"
}
