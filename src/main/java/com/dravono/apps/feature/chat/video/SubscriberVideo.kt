/*
 * Describes a remote subscriber as a participant tile. The view, audio and video flags, name and
 * screen-type check are read from the subscriber's stream at construction. The id getter reads the
 * stream id on each access and gives an empty string when there is no stream.
 */
package com.dravono.apps.feature.chat.video

import android.view.View
import com.opentok.android.Stream
import com.opentok.android.Subscriber

data class SubscriberVideo(
    val subscriber: Subscriber,
    override val participant: Participant,
    private val isSpeaking: Boolean
) : ParticipantItem() {
    override val view: View = subscriber.view
    override val isVideoEnabled = subscriber.stream.hasVideo()
    override val isAudioEnabled = subscriber.stream.hasAudio()
    override val name: String = subscriber.stream.name
    private val isScreenSharing = subscriber.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen

    override val id: String
        get() = subscriber.stream?.streamId ?: ""

    override val isHandRaised: Boolean
        get() = isScreenSharing

    override val isModerator: Boolean
        get() = isSpeaking
}
