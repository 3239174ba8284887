package app.participant

import app.meeting3.ParticipantData

/**
 * The two sides an exhibitor-meeting activity tells of: the participant the request was sent to
 * (the first one other than the user) and the participant whose act triggered the activity.
 */
data class ParticipantsDetails(
    val sentParticipant: ParticipantData?,
    val participant: ParticipantData?
)
