/*
 * Represents a participant by its session connection. The id is the connection's id, read once at
 * construction, and the name comes from the participant. The audio and video flags start false and
 * are mutable, so holders can update them later.
 */
package com.dravono.apps.feature.chat.video

import com.opentok.android.Connection

data class ConnectionItem(
    private val connection: Connection,
    override val participant: Participant
) : ParticipantItem() {
    override var isAudioEnabled: Boolean = false
    override var isVideoEnabled: Boolean = false
    private var isSpeaking: Boolean = false
    private val connectionId: String = connection.connectionId
    override val name = participant.name
    private var isScreenSharing: Boolean = false

    override val id: String
        get() = connectionId

    override val isHandRaised: Boolean
        get() = isScreenSharing

    override val isModerator: Boolean
        get() = isSpeaking
}
