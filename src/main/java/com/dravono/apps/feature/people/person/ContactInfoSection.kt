package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.adapter.tags.TextTag
import mm.t_2

/**
 * vCardUrl is the only required field; any other contact detail may be missing.
 */
data class ContactInfoSection(
        val tags: List<TextTag>?,
        val note: String?,
        val contextEventName: String?,
        val contextEventId: String?,
        val contextDate: t_2?,
        val rating: Float?,
        val vCardUrl: String,
        val pdfUrl: String?
) : PersonCard() {
    override val viewType: Int
        get() = 11
}
