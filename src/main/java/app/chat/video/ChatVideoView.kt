package app.chat.video

import com.dravono.apps.feature.chat.video.VideoCallState

/**
 * A view of the call that the video screen hands every new state.
 */
interface ChatVideoView {
    fun render(state: VideoCallState)
}
