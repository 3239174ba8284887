package com.dravono.apps.feature.chat.chatroom

import android.os.Bundle

/**
 * Navigation arguments of the chat room: a room id or a user id (optionally scoped to a channel).
 */
data class ChatRoomArgs(
  val chatRoomId: String? = null,
  val userId: String? = null,
  val channelId: String? = null,
  val title: String? = null,
  val isDirectChat: Boolean = false,
  val showInput: Boolean = false,
  val isToolbarVisible: Boolean = true,
  val shouldRefreshAccount: Boolean = false
) {
  /**
   * A channel shown inside another screen (a session's live discussion): a muted room has no input.
   */
  constructor(roomId: String, eventId: String?, roomName: String?, isMuted: Boolean, isAdmin: Boolean) :
    this(chatRoomId = roomId, title = roomName, showInput = !isMuted)

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("chatRoomId", this.chatRoomId)
    result.putString("userId", this.userId)
    result.putString("channelId", this.channelId)
    result.putString("title", this.title)
    result.putBoolean("isDirectChat", this.isDirectChat)
    result.putBoolean("showInput", this.showInput)
    result.putBoolean("isToolbarVisible", this.isToolbarVisible)
    result.putBoolean("shouldRefreshAccount", this.shouldRefreshAccount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatRoomArgs {
      bundle.classLoader = ChatRoomArgs::class.java.classLoader
      return ChatRoomArgs(
        bundle.getString("chatRoomId"),
        bundle.getString("userId"),
        bundle.getString("channelId"),
        bundle.getString("title"),
        bundle.getBoolean("isDirectChat", false),
        bundle.getBoolean("showInput", false),
        bundle.getBoolean("isToolbarVisible", true),
        bundle.getBoolean("shouldRefreshAccount", false)
      )
    }
  }
}
