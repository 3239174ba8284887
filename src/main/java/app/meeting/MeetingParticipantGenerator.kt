/*
 * Maps each participant to a list item. Each item is marked by whether it matches the passed self
 * participant and, for users, whether it is the signed-in user. Statuses are translated through
 * ParticipantStatusMapper.
 */
package app.meeting

import app.meeting3.ParticipantData
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.feature.meetings.ExhibitorParticipant
import com.dravono.apps.feature.meetings.MeetingItem
import com.dravono.apps.feature.meetings.UserParticipant
import javax.inject.Inject

class MeetingParticipantGenerator @Inject constructor(
    private val statusGenerator: ParticipantStatusMapper,
    private val accessRepository: AuthRepository
) {

    fun generate(self: ParticipantData?, participant: ParticipantData): MeetingItem = when (participant) {
        is ParticipantData.UserParticipantData -> {
            val person = participant.personData
            // self is cast safely. When it is not a user, the personId is compared against null.
            val isOrganizer = person.personId == (self as? ParticipantData.UserParticipantData)?.personData?.personId
            // The null check stops a user without a userId from matching when nobody is signed in,
            // because then both sides would be null.
            val isMe = person.userId != null && person.userId == accessRepository.selfUser?.userId
            val status = statusGenerator.map(participant.status)
            UserParticipant(person, isOrganizer, isMe, status)
        }
        is ParticipantData.ExhibitorParticipantData -> {
            val exhibitor = participant.exhibitorData
            // Bravano match self by id only when self is an exhibitor. They never get an isMe
            // flag.
            val isOrganizer = exhibitor.id == (self as? ParticipantData.ExhibitorParticipantData)?.exhibitorData?.id
            val status = statusGenerator.map(participant.status)
            ExhibitorParticipant(exhibitor, isOrganizer, status)
        }
    }
}
