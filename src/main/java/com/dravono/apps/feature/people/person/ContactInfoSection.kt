/*
 * Bundles tags, a note, the event and date of contact, a rating and vCard and PDF links into one
 * PersonCard with view type 11.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.adapter.tags.TextTag
import org.threeten.bp.ZonedDateTime

/**
 * Any contact detail may be missing.
 */
data class ContactInfoSection(
        val tags: List<TextTag>?,
        val note: String?,
        val contextEventName: String?,
        val contextEventId: String?,
        val contextDate: ZonedDateTime?,
        val rating: Float?,
        val vCardUrl: String?,
        val pdfUrl: String?
) : PersonCard() {
    override val viewType: Int
        get() = 11
}
