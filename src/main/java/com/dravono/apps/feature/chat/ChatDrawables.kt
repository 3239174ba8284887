package com.dravono.apps.feature.chat

/**
 * Drawable ids of the chat feature.
 */
object ChatDrawables {
    val defaultAvatar = R.drawable.placeholder_avatar
    val highlightDrawable = R.drawable.chat_moderator_icon
    val icon = R.drawable.chat_muted_icon
    // chat room
    val avatar_default = R.drawable.placeholder_avatar
    val badge_background = R.drawable.chat_badge_background
}
