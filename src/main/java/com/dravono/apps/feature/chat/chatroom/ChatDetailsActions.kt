/*
 * Builds navigation directions for the chat details screens. The companion factories wrap a
 * channel id in one of two private NavDirections types, which differ only in the action id they
 * report. Each type puts the id under the key "channelId" whenever arguments is read.
 */
package com.dravono.apps.feature.chat.chatroom

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravono.apps.feature.chat.ChatResourceIds

class ChatDetailsActions {

    private data class ActionGroupChatDetails(

        val channelId: String

    ) : NavDirections {


        override val actionId: Int = ChatResourceIds.errorMessage



        /**
         * A new Bundle is built on every read, so a caller that changes one does not alter later
         * reads.
         */
        override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString(

                "channelId", channelId
            )

            return bundle
        }
    }

    private data class ActionChatDetails(

        val channelId: String

    ) : NavDirections {


        override val actionId: Int = ChatResourceIds.isJoined



        override val arguments: Bundle
        get() {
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
        ): NavDirections {
            return ActionChatDetails(channelId)
        }

        fun actionGroupChatDetails(
            channelId: String
        ): NavDirections {
            return ActionGroupChatDetails(channelId)
        }
    }

}
