package com.dravono.apps.feature.chat

/**
 * Style ids of the chat feature.
 */
object ChatDefaults {
    val dialogTheme = R.style.ChatDialogTheme
    val readTime = R.style.ChatReadTime
    val unreadTime = R.style.ChatUnreadTime
}
