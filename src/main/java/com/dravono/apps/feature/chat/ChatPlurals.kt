package com.dravono.apps.feature.chat

/**
 * Plural ids of the chat feature.
 */
object ChatPlurals {
    val durationDays = R.plurals.chat_duration_days
    val durationHours = R.plurals.chat_duration_hours
}
