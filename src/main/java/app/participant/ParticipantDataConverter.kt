package app.participant

import app.meeting3.ParticipantData
import app.model2.EventParticipant

/**
 * The person behind a participant, as the activity's user; an exhibitor participant has none.
 */
class ParticipantDataConverter {

    fun convert(participant: ParticipantData): EventParticipant? =
        (participant as? ParticipantData.UserParticipantData)?.personData?.run {
            EventParticipant(personId, userId, eventId, firstName, lastName, position, company, imageUrl, null, isOnline = isOnline, type = type)
        }
}
