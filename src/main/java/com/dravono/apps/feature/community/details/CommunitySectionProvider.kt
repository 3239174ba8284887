package com.dravono.apps.feature.community.details

import config.AppConfig
import sections.CommunityEvent
import sections.CommunitySection
import sections.EmptyState
import sections.OfflineSection

class CommunitySectionProvider(
    private val config: AppConfig,
) {
    fun getEmptyState(events: List<CommunityEvent>): EmptyState? {
        return if (events.isEmpty()) {
            EmptyState
        } else null
    }

    /**
     * EmptyState is always included; the offline entry is null when the config is restricted, so
     * callers must drop nulls.
     */
    fun buildSections(): List<CommunitySection?> {
        return listOf(
            EmptyState,
            getOfflineSection()
        )
    }

    fun getOfflineSection(): OfflineSection? {
        return OfflineSection.takeIf { !config.isRestricted }
    }

}
