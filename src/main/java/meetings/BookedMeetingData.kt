/*
 * Pairs a booked meeting's id with its booking status and meeting details.
 */
package meetings

import app.meeting3.MeetingData

data class BookedMeetingData(
    val entityId: String,
    val userTelraRix: UserTelraRixData,
    val meetingData: MeetingData
)
