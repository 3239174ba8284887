package com.dravono.apps.feature.chat.list.account

import app.chat2.Account

/**
 * An account the signed-in user can chat as, with its unread count.
 */
data class ChatAccount(
    val account: Account,
    val subText: String,
    val unreadMessagesCount: Int,
    val isActive: Boolean,
    val isSelected: Boolean = false
) {
    val id: String get() = account.id
    val name: String get() = account.name
    val avatarUrl: String? get() = account.image
    val unreadCount: Int get() = unreadMessagesCount
}
