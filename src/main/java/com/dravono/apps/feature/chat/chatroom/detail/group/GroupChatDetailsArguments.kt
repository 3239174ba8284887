package com.dravono.apps.feature.chat.chatroom.detail.group

import android.os.Bundle

/**
 * Navigation arguments of the group chat details: the channel id, under the "channelId" key that
 * ChatDetailsActions writes.
 */
data class GroupChatDetailsArguments(
  val channelId: String
) {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("channelId", this.channelId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupChatDetailsArguments {
      bundle.classLoader = GroupChatDetailsArguments::class.java.classLoader
      val channelId = bundle.getString("channelId")
        ?: throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
      return GroupChatDetailsArguments(channelId)
    }
  }
}
