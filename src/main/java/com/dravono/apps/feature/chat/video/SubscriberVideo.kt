package com.dravono.apps.feature.chat.video

import android.view.View
import com.opentok.android.Stream
import com.opentok.android.Subscriber

data class SubscriberVideo(
    val subscriber: Subscriber,
    override val participant: Participant,
    private val isSpeaking: Boolean
) : ParticipantItem() {
    private val view: View = subscriber.view
    private val isVideoEnabled = subscriber.stream.hasVideo()
    private val isAudioEnabled = subscriber.stream.hasAudio()
    private val name: String = subscriber.stream.name
    private val isScreenSharing = subscriber.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen

    override fun isAudioEnabled(): Boolean {
        return isAudioEnabled
    }

    override fun isVideoEnabled(): Boolean {
        return isVideoEnabled
    }

    override fun getView(): View {
        return view
    }

    override fun getId(): String {
        return subscriber.stream?.streamId ?: ""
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
