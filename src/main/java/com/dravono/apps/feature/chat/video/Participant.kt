package com.dravono.apps.feature.chat.video

/**
 * Someone shown in a call's participant list or grid.
 */
sealed class Participant {
    abstract val name: String
    abstract val initials: String
    abstract val imageUrl: String?
    open val chipLabel: String get() = initials
}
