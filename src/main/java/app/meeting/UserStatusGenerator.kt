/*
 * Derives the response state shown for the meeting's userParticipant from the meeting status and
 * that participant's own status. Without a userParticipant the state is Idle.
 */
package app.meeting

import app.meeting3.MeetingData
import app.meeting3.MeetingStatus
import app.meeting3.ParticipantData
import app.meeting3.ParticipantStatus
import com.dravono.apps.feature.meetings.StatusState
import javax.inject.Inject

class UserStatusGenerator @Inject constructor() {

    fun generate(data: MeetingData): StatusState {
        val participant = data.userParticipant ?: return StatusState.Idle
        return when (data.meetingStatus) {
            // The second SelectedState flag is true only for confirmed or pending meetings. A
            // pending participant there shows Accepted, and NO_SHOW gives Idle in both branches.
            MeetingStatus.CONFIRMED, MeetingStatus.PENDING -> statusForPendingMeeting(participant)
            else -> statusForOtherMeeting(participant)
        }
    }

    private fun statusForPendingMeeting(participant: ParticipantData): StatusState = when (participant.status) {
        ParticipantStatus.PENDING -> StatusState.Accepted
        ParticipantStatus.CONFIRMED -> StatusState.SelectedState(true, true)
        ParticipantStatus.DECLINED -> StatusState.SelectedState(false, true)
        else -> StatusState.Idle
    }

    /**
     * In this branch a pending participant falls through to Idle.
     */
    private fun statusForOtherMeeting(participant: ParticipantData): StatusState = when (participant.status) {
        ParticipantStatus.CONFIRMED -> StatusState.SelectedState(true, false)
        ParticipantStatus.DECLINED -> StatusState.SelectedState(false, false)
        else -> StatusState.Idle
    }
}
