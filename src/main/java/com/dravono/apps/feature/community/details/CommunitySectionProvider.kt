/*
 * Picks what the community screen shows. buildSections returns the empty-state marker first, then
 * the offline section, which is null when config.isCustomApp is true.
 */
package com.dravono.apps.feature.community.details

import app.config.Config as AppConfig
import sections.EventGroup
import sections.CommunitySection
import sections.EmptyState
import sections.OfflineSection

class CommunitySectionProvider(
    private val config: AppConfig,
) {
    /**
     * Nulls are dropped before the check, so a list holding only nulls still yields EmptyState.
     */
    fun getEmptyState(events: List<EventGroup?>): EmptyState? {
        return if (events.filterNotNull().isEmpty()) {
            EmptyState
        } else null
    }

    fun buildSections(): List<CommunitySection?> {
        return listOf(
            EmptyState,
            getOfflineSection()
        )
    }

    fun getOfflineSection(): OfflineSection? {
        return OfflineSection.takeIf { !config.isCustomApp }
    }

}
