package app.meeting3

import app.event.model.ExhibitorData2
import app.event.model.PersonData

/**
 * Each participant is either a User or an Exhibitor. The id is the meeting participant's id, not
 * the person's or the exhibitor's.
 */
sealed class ParticipantData {

    abstract val name: String
    abstract val status: ParticipantStatus
    abstract val id: String

    data class User(
        val personData: PersonData,
        override val status: ParticipantStatus,
        override val id: String
    ) : ParticipantData() {
        override val name = "${personData.firstName} ${personData.lastName}"
    }

    data class Exhibitor(
        val exhibitorData: ExhibitorData2,
        override val status: ParticipantStatus,
        override val id: String
    ) : ParticipantData() {
        override val name = exhibitorData.name
    }
}
