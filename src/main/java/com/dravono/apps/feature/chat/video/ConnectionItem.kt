package com.dravono.apps.feature.chat.video

import com.opentok.android.Connection

data class ConnectionItem(
    private val connection: Connection,
    override val participant: Participant
) : ParticipantItem() {
    private var isAudioEnabled: Boolean = false
    private var isVideoEnabled: Boolean = false
    private var isSpeaking: Boolean = false
    private val connectionId: String = connection.connectionId
    private val name = participant.name
    private var isScreenSharing: Boolean = false

    override fun isAudioEnabled(): Boolean {
        return isAudioEnabled
    }

    override fun isVideoEnabled(): Boolean {
        return isVideoEnabled
    }

    override fun getId(): String {
        return connectionId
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
