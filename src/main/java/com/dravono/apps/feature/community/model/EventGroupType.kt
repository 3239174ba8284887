package com.dravono.apps.feature.community.model

import com.dravono.apps.feature.community.R

/**
 * The event groups of a community page; each has its own "see more" list.
 */
enum class EventGroupType {
    ONGOING,
    UPCOMING,
    SUGGESTED,
    PAST;

    /**
     * Guests have no profile to suggest from, so their suggested group is titled as featured.
     */
    fun getTitle(isGuestMode: Boolean): Int = when (this) {
        ONGOING -> R.string.event_group_ongoing
        UPCOMING -> R.string.event_group_upcoming
        SUGGESTED -> if (isGuestMode) R.string.event_group_featured else R.string.event_group_suggested
        PAST -> R.string.event_group_past
    }
}
