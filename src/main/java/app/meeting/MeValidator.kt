/*
 * Tells whether a participant is the signed-in user by comparing userIds. Exhibitors, null
 * participants, a missing userId or no signed-in user all give false.
 */
package app.meeting

import app.meeting3.ParticipantData
import com.dravono.apps.core.data.AuthRepository
import javax.inject.Inject

class MeValidator @Inject constructor(private val accessRepository: AuthRepository) {

    fun isMe(participant: ParticipantData?) = participant is ParticipantData.UserParticipantData &&
            participant.personData?.userId?.let { userId -> accessRepository.selfUser?.userId == userId } ?: false
}
