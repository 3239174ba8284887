package com.dravono.apps.feature.chat.chatroom

import app.chat2.Account

/**
 * What a loaded page tells about the room: its channel, kind, whether the user joined it, the
 * planning it links to (link) and the other participants.
 */
data class ChannelInfo(
    val channelId: String,
    val type: ChatRoomType,
    val isChannelJoined: Boolean,
    val link: String?,
    val account: Account?,
    val participants: List<Account>
)
