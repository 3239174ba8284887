package com.dravono.apps.feature.chat

/**
 * Tab titles of the chat room's pages.
 */
object ChatPageTitles {
    val channelTitle = R.string.chat_room_channel_title
    val questionsTitle = R.string.chat_room_questions_title
    val planningTitle = R.string.chat_room_planning_title
}
