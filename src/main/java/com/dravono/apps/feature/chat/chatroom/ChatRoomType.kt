/*
 * Maps the chat API's channel type onto the room kinds the chat screen uses: TEAM and LIVESTREAM
 * map directly, and every other channel type becomes MESSAGING.
 */
package com.dravono.apps.feature.chat.chatroom

import com.dravono.apps.android.chatapi.type.ChannelType

enum class ChatRoomType {
    TEAM,
    MESSAGING,
    LIVE_STREAM;

    companion object {
        fun fromChannelType(type: ChannelType): ChatRoomType {
            return when (type) {
                ChannelType.TEAM -> TEAM
                ChannelType.LIVESTREAM -> LIVE_STREAM
                else -> MESSAGING
            }
        }
    }
}
