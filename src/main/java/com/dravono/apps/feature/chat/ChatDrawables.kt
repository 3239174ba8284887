package com.dravono.apps.feature.chat

/**
 * Drawable ids of the chat feature.
 */
object ChatDrawables {
    val defaultAvatar = R.drawable.placeholder_avatar
    val highlightDrawable = R.drawable.chat_moderator_icon
    val icon = R.drawable.chat_muted_icon
}
