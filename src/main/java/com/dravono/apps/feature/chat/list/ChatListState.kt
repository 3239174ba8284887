/*
 * Holds the state of the chat list screen: its rows, the accounts to switch between, the loading
 * flags and the last error.
 */
package com.dravono.apps.feature.chat.list

import com.dravono.apps.feature.chat.list.account.ChatAccount

data class ChatListState(
    val chats: List<ChatListItem> = emptyList(),
    val accounts: List<ChatAccount> = emptyList(),
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null
) {
    /**
     * True whenever an error message is set.
     */
    val isError: Boolean get() = error != null
}
