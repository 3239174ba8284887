package com.dravono.apps.feature.chat.chatroom.question

import chatmodel.MessageStatus
import com.dravono.apps.core.ui.base.list.PagingState

/**
 * The questions page: its rows and the question being sent (event), whose text is kept as the
 * draft until the server accepts it.
 */
data class QuestionState(
    override val items: List<QuestionListItem> = emptyList(),
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null,
    val event: SendEvent? = null
) : PagingState<QuestionListItem>

data class SendEvent(val status: MessageStatus, val draftText: String)
