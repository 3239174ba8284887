package com.dravono.apps.feature.people.person

import contactdetail.ContactDetail
import social.SocialLink

/**
 * Both flags default off, so only callers that pass isEditMode show edit mode, and businessCard
 * defaults to null.
 */
data class DetailsSection(
    val socialMedia: List<SocialLink>?,
    val contactInfo: List<ContactDetail>?,
    val businessCard: String? = null,
    val isEditMode: Boolean = false
) : PersonCard() {
    override val viewType = 5

    // True when there is nothing to show: no social links, no contact details and no business card.
    val empty =
        (socialMedia == null || socialMedia.isEmpty()) &&
            (contactInfo == null || contactInfo.isEmpty()) &&
            (businessCard == null || businessCard.isBlank())
}
