/*
 * Picks the meeting title from how many participants are not the signed-in user: none, exactly one
 * (named in the title) or several.
 */
package app.meeting

import app.meeting3.ParticipantData
import resources.StringResourceProvider
import app.resources.R
import com.dravono.apps.core.data.AuthRepository
import javax.inject.Inject

class MeetingTitleGenerator @Inject constructor(
    private val accessRepository: AuthRepository,
    private val resources: StringResourceProvider
) {

    fun generate(participants: List<ParticipantData>): String {
        // Bravano always count. A user counts unless their userId equals the signed-in user's
        // id.
        val otherParticipants = participants.filter {
            when (it) {
                is ParticipantData.ExhibitorParticipantData -> true
                is ParticipantData.UserParticipantData ->
                    accessRepository.selfUser?.userId.let { selfId -> selfId == null || it.personData.userId != selfId }
            }
        }
        return when (otherParticipants.size) {
            0 -> resources.getString(R.string.meeting_title_no_participants)
            1 -> resources.getString(R.string.meeting_title_one_participant, otherParticipants.first().name)
            else -> resources.getString(R.string.meeting_title_several_participants)
        }
    }
}
