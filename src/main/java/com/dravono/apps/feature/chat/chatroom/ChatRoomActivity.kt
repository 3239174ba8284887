/*
 * Hosts the chat room navigation graph and passes the launching intent's extras to it as start
 * arguments. The companion factories build those extras from ChatRoomArgs, either for a user with
 * an optional channel or for an existing chat room. The activity renders no state of its own and
 * gets a SimpleViewModel from the injected factory.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarLessNavActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.chat.R

class ChatRoomActivity : ToolbarLessNavActivity<ViewState, SimpleViewModel>() {

    /**
     * A navigation graph resource, returned as navGraphId.
     */
    private val layoutResId = R.navigation.chat_room_navigation

    override val navGraphId: Int
        get() = layoutResId

    /**
     * Throws if the activity is started without extras; both factories below always put them.
     */
    private val extrasBundle: Bundle by lazy {
        intent.extras!!
    }

    override val startArgs: Bundle
        get() = extrasBundle

    /**
     * After the base handling, shows the up arrow whenever an action bar exists.
     */
    override fun onToolbarChanged(toolbar: Toolbar?) {
        super.onToolbarChanged(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        /**
         * User-based entry with no chatRoomId. ChatRoomFragment.createChannelFragment then uses
         * newUserInstance with userId and channelId, and openChat does nothing for such rooms.
         */
        fun createUserIntent(
            context: Context,
            userId: String,
            channelId: String?,
            title: String?,
            showInput: Boolean = false,
            isToolbarVisible: Boolean = true
        ): Intent {
           return Intent(context, ChatRoomActivity::class.java).putExtras(
               ChatRoomArgs(
                   userId = userId,
                   channelId = channelId,
                   title = title,
                   showInput = showInput,
                   isToolbarVisible = isToolbarVisible
               ).toBundle()
           )
        }

        /**
         * Room-based entry. With chatRoomId set, the fragment builds its channel from the id, and
         * isDirectChat selects the direct details destination when the toolbar is tapped.
         */
        fun createIntent(
            context: Context,
            chatRoomId: String,
            title: String?,
            isDirectChat: Boolean = false,
            showInput: Boolean = false,
            isToolbarVisible: Boolean = true
        ): Intent {
            return Intent(context, ChatRoomActivity::class.java).putExtras(
                ChatRoomArgs(
                    chatRoomId = chatRoomId,
                    title = title,
                    isDirectChat = isDirectChat,
                    showInput = showInput,
                    isToolbarVisible = isToolbarVisible
                ).toBundle()
            )
        }
    }

    /**
     * Scoped to this activity through the injected viewModelFactory.
     */
    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this, viewModelFactory)[SimpleViewModel::class.java]
    }

    override fun renderState(state: ViewState) {
    }
}
