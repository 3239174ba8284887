package com.dravono.apps.feature.chat

/**
 * Colour ids of the chat room and the video call.
 */
object ChatRoomColors {
    val neutralColor = R.color.chat_form_neutral
    val accentColor = R.color.chat_form_accent
    val CHAT_ROOM_BACKGROUND_COLOR = R.color.chat_room_background
    val mutedText = R.color.chat_muted_text
    // chat room
    val actionComponent = R.color.chat_room_action_component
    val secondary = R.color.chat_room_secondary
    val colorBackground = R.color.chat_room_background
}
