package com.dravono.apps.feature.people.person

/**
 * Either Hidden, or Visible for a meeting id with a flag for the not-held action.
 */
sealed class MeetingVisibilityState {
    data class Visible(
        val meetingId: String,
        val notHeldActionAvailable: Boolean,
    ) : MeetingVisibilityState()

    object Hidden : MeetingVisibilityState()
}
