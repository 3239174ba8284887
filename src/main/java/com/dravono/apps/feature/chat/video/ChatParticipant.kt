/*
 * Adapts an Account to Participant, exposing its name and image and deriving initials from the
 * name.
 */
package com.dravono.apps.feature.chat.video

import app.chat2.Account

data class ChatParticipant(val participant: Account) : Participant() {
    override val name = participant.name
    override val initials: String = name.getInitials()
    override val imageUrl: String? = participant.image
}

fun Account.toChatParticipant(): ChatParticipant = ChatParticipant(this)
