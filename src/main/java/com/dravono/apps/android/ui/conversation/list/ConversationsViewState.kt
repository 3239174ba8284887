/*
 * Immutable screen state; the defaults stand for an empty, idle list without an error.
 */
package com.dravono.apps.android.ui.conversation.list

import com.dravono.apps.core.ui.base.ViewState
import conversations.ListItem

data class ConversationsViewState(
    val items: List<ListItem> = emptyList(),
    val isLoading: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
