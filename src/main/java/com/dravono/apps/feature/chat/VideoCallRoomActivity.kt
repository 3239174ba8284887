/*
 * Web view screen for a video call room. The intent carries the page URL and the call room id,
 * URLs containing the whereby.com host text get an extra query flag, and the room is left
 * asynchronously when the activity is destroyed.
 */
package com.dravono.apps.feature.chat

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.web.web.WebViewActivity
import javax.inject.Inject

class VideoCallRoomActivity : WebViewActivity() {

    @Inject
    lateinit var chatsRepository: ChatRepository

    /**
     * Read lazily from the intent extras. The !! operators throw if the extras or the id are
     * absent.
     */
    private val callRoomId: String by lazy {
        val extras = intent.extras!!
        extras.getString(EXTRA_CALL_ROOM_ID)!!
    }

    override fun rewriteUrl(url: String): String {
        // Whereby rooms are opened without the media permission prompt
        if (url.contains("whereby.com")) {
            return "$url&skipMediaPermissionPrompt"
        }
        return url
    }

    override fun onDestroy() {
        // Leaves the room before the base class tears down.
        chatsRepository.leaveVideoCallRoomAsync(callRoomId)
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_CALL_ROOM_ID = "call_room_id"

        /**
         * Packs the page URL under the plain "url" key and the room id under EXTRA_CALL_ROOM_ID,
         * which callRoomId reads back.
         */
        fun createIntent(context: Context, url: String, callRoomId: String): Intent {
            return Intent(context, VideoCallRoomActivity::class.java)
                .putExtras(
                    bundleOf(
                        "url" to url,
                        EXTRA_CALL_ROOM_ID to callRoomId
                    )
                )
        }
    }
}
