package com.dravono.apps.feature.chat.chatroom.question

import messaging.QuestionMessage

/**
 * A row of the questions page: a question, or a placeholder while a page loads.
 */
sealed class QuestionListItem

data class QuestionItem(val state: QuestionMessage) : QuestionListItem()

object ShimmerItem : QuestionListItem()
