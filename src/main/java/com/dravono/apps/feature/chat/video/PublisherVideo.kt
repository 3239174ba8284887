package com.dravono.apps.feature.chat.video

import android.view.View
import com.opentok.android.Publisher
import com.opentok.android.Stream

data class PublisherVideo(
    private val publisher: Publisher?,
    override val participant: Participant,
    private val isSpeaking: Boolean
) : ParticipantItem() {
    private val view = publisher?.view
    private val isVideoEnabled = publisher?.publishVideo == true
    private val isAudioEnabled = publisher?.publishAudio == true
    private val isScreenSharing = publisher?.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen
    private val name = publisher?.name ?: participant.name

    override fun isAudioEnabled(): Boolean {
        return isAudioEnabled
    }

    override fun isVideoEnabled(): Boolean {
        return isVideoEnabled
    }

    override fun getView(): View? {
        return view
    }

    override fun getId(): String {
        return publisher?.stream?.streamId ?: ""
    }

    override fun getName(): String {
        return name
    }

    override fun isHandRaised(): Boolean {
        return isScreenSharing
    }

    override fun isModerator(): Boolean {
        return isSpeaking
    }
}
