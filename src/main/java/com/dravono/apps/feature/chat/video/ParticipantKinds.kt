package com.dravono.apps.feature.chat.video

import com.dravono.apps.feature.chat.video.client.VonageCallClient

/** A participant known as an event person. */
data class EventPerson(val personData: VonageCallClient.PersonData?) : Participant() {
    override val name: String = personData?.name ?: ""
    override val initials: String = name.getInitials()
    override val imageUrl: String? = personData?.pictureUrl
}

/** A participant whose connection names nobody known. */
data class UnknownParticipant(override val name: String) : Participant() {
    override val initials: String = name.getInitials()
    override val imageUrl: String? = null
}

/** Stands for the participants not shown: [total] in the call, [shown] of them shown. */
data class CustomField(val total: Int, val shown: Int) : Participant() {
    override val name: String = "+${total - shown}"
    override val initials: String = name
    override val imageUrl: String? = null
    override val chipLabel: String get() = name
}
