package com.dravono.apps.feature.chat.chatroom

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Shared by the chat room and its pages: the channel page reports what it loaded, the room and the
 * other pages read it.
 */
class ChatCommunicator {
    private val channelInfoRelay = BehaviorRelay.create<ChannelInfo>()

    var channelInfo: ChannelInfo? = null
        private set

    fun onChannelInfoLoaded(info: ChannelInfo) {
        channelInfo = info
        channelInfoRelay.accept(info)
    }

    fun observeChannelInfo(): Observable<ChannelInfo> = channelInfoRelay.hide()
}
