package com.dravono.apps.feature.chat.video

import com.dravono.apps.core.data.model.general.Discussion

enum class CallStatus {
    IDLE,
    CONNECTED,
    RECONNECTING,
    TERMINATED,
}

/**
 * What the video call screen shows: the call status, the participants with a tile (main) and
 * those shown as chips (side), the local publisher's video and audio, and the live discussion.
 */
data class VideoCallState(
    val callStatus: CallStatus = CallStatus.IDLE,
    val mainParticipants: List<ParticipantItem> = emptyList(),
    val sideParticipants: List<Participant> = emptyList(),
    val publishVideo: Boolean = false,
    val publishAudio: Boolean = false,
    val handRaiseEnabled: Boolean = false,
    val errorMessage: String? = null,
    val discussion: Discussion? = null
)
