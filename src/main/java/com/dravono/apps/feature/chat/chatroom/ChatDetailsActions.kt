package com.dravono.apps.feature.chat.chatroom

import android.os.Bundle
import androidx.navigation.n_2
import com.dravono.apps.feature.chat.ChatResourceIds

/**
 * Both actions put the channel id in the bundle under "channelId". They differ only in the
 * resource id returned by c().
 */
class ChatDetailsActions {

    private data class ActionGroupChatDetails(

        val channelId: String

    ) : n_2 {


        override fun c(): Int = ChatResourceIds.errorMessage



        override fun b(): Bundle {
            val bundle = Bundle()
            bundle.putString(

                "channelId", channelId
            )

            return bundle
        }
    }

    private data class ActionChatDetails(

        val channelId: String

    ) : n_2 {


        override fun c(): Int = ChatResourceIds.isJoined



        override fun b(): Bundle {
            val bundle = Bundle()
            bundle.putString(

                "channelId", channelId
            )

            return bundle
        }
    }

    companion object {
        fun actionChatDetails(
            channelId: String
        ): n_2 {
            return ActionChatDetails(channelId)
        }

        fun actionGroupChatDetails(
            channelId: String
        ): n_2 {
            return ActionGroupChatDetails(channelId)
        }
    }

}
