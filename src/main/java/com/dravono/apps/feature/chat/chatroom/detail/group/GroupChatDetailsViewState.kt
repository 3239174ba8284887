/*
 * Immutable snapshot that the fragment renders; any field left out when building a new instance
 * falls back to its default, so building a fresh state clears the others.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import com.dravono.apps.core.ui.base.ViewState

data class GroupChatDetailsViewState(
        val members: List<MemberListItem>,
        val isLeaveButtonEnabled: Boolean = true,
        val title: String? = null,
        val isLoading: Boolean = false,
        override val errorMessage: String? = null
) : ViewState
