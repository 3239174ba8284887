package com.dravono.apps.feature.chat.chatroom.detail.live

import android.os.Bundle

/**
 * Navigation arguments of the live chat details: the channel (ChatDetailsActions puts it under "channelId").
 */
data class ChatDetailsArgs(val chatId: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatDetailsArgs =
            ChatDetailsArgs(requireNotNull(bundle.getString("channelId")) { "Argument \"channelId\" is missing" })
    }
}
