package com.dravono.apps.feature.chat.chatroom.channel

import app.chat2.Message
import app.chat2.MessageStatus
import messaging.EventAdapter

/**
 * Keeps the channel's message list: merges loaded pages, live updates and sent messages by id,
 * oldest first, and drops deleted ones.
 */
class Presenter(private var current: EventArgs) {

    val state: EventArgs
        get() = current

    fun onPage(page: List<Message>, hasMore: Boolean): EventArgs =
        update { it.copy(messages = merge(it.messages, page), isLoading = false, hasMore = hasMore, error = null) }

    fun onEvent(event: EventAdapter): EventArgs = update { state ->
        when (event.status) {
            MessageStatus.DELETED -> state.copy(messages = state.messages.filterNot { it.id == event.message.id })
            else -> state.copy(messages = merge(state.messages, listOf(event.message)))
        }
    }

    fun onSending(isSending: Boolean): EventArgs = update { it.copy(isSending = isSending, error = null) }

    fun onError(error: String): EventArgs = update { it.copy(isLoading = false, isSending = false, error = error) }

    private fun update(change: (EventArgs) -> EventArgs): EventArgs {
        current = change(current)
        return current
    }

    // Newer copies win over the ones already shown.
    private fun merge(shown: List<Message>, new: List<Message>): List<Message> =
        (new + shown).distinctBy { it.id }.sortedBy { it.date }
}
