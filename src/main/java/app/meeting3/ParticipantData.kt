/*
 * Participant model: a person or an exhibitor, each with a name, status and id.
 */
package app.meeting3

import app.event.model.ExhibitorData
import app.event.model.PersonData

sealed class ParticipantData {

    abstract val name: String
    abstract val status: ParticipantStatus
    abstract val id: String

    data class UserParticipantData(
        val personData: PersonData,
        override val status: ParticipantStatus,
        override val id: String
    ) : ParticipantData() {
        /**
         * This is a body property, so it is left out of equals and hashCode. It joins the first
         * and last names with one space.
         */
        override val name = "${personData.firstName} ${personData.lastName}"
    }

    data class ExhibitorParticipantData(
        val exhibitorData: ExhibitorData,
        override val status: ParticipantStatus,
        override val id: String
    ) : ParticipantData() {
        override val name = exhibitorData.name
    }
}
