package com.dravono.apps.feature.chat

/**
 * Drawable ids of the chat feature.
 */
object ChatDrawables {
    val highlightDrawable = R.drawable.chat_moderator_icon
    val icon = R.drawable.chat_muted_icon
}
