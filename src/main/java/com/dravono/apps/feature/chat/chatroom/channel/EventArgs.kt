package com.dravono.apps.feature.chat.chatroom.channel

import app.chat2.Message

/**
 * State of the channel page: the messages shown (oldest first), whether a page or a send is under
 * way, whether older messages remain and the last error.
 */
data class EventArgs(
    val messages: List<Message> = emptyList(),
    val isLoading: Boolean = true,
    val hasMore: Boolean = false,
    val isSending: Boolean = false,
    val error: String? = null
)
