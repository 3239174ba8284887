package com.dravono.apps.feature.chat

/**
 * Drawable ids of the chat feature.
 */
object ChatDrawables {
    val icon = R.drawable.chat_muted_icon
}
