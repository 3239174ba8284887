package di.model

import app.meeting3.MeetingData
import app.video.MeetingListRequest

/**
 * Data class that stores the video configuration (i.e. videoConfig) together with the
 * meeting we want to update (i.e. meetingToUpdate).
 */
data class VideoConfigAndMeetingToUpdate(
    val videoConfig: MeetingListRequest,
    val meetingToUpdate: MeetingData
)
