/*
 * Copies a community's id, title, banner image URL and description into the summary section shown
 * at the top of the page.
 */
package com.dravono.apps.feature.community.details

import com.dravono.apps.android.coreapi.fragment.Community
import sections.CommunitySummary

class CommunitySummaryGenerator {
    fun buildSummary(info: Community): CommunitySummary {
        return CommunitySummary(
            id = info.id,
            title = info.title,
            bannerUrl = info.bannerImageUrl,
            description = info.description
        )
    }
}
