/*
 * Describes the local publisher as a participant tile. The view, flags, name and screen-type check
 * are read once at construction, so later publisher changes need a new instance. A null publisher
 * yields a null view, false flags, the participant's name and an empty id.
 */
package com.dravono.apps.feature.chat.video

import android.view.View
import com.opentok.android.Publisher
import com.opentok.android.Stream

data class PublisherVideo(
    private val publisher: Publisher?,
    override val participant: Participant,
    private val isSpeaking: Boolean
) : ParticipantItem() {
    override val view = publisher?.view
    override val isVideoEnabled = publisher?.publishVideo == true
    override val isAudioEnabled = publisher?.publishAudio == true
    private val isScreenSharing = publisher?.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen
    override val name = publisher?.name ?: participant.name

    override val id: String
        get() = publisher?.stream?.streamId ?: ""

    override val isHandRaised: Boolean
        get() = isScreenSharing

    override val isModerator: Boolean
        get() = isSpeaking
}
