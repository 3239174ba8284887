package app.video

import java.io.Serializable

/**
 * What the video screen needs to join a meeting's room; it travels in the screen's intent.
 */
data class MeetingListRequest(
    val meetingId: String,
    val roomId: String,
    val roomName: String,
    val vontageToken: String,
    val vscType: VscType,
    val discussionId: String?,
    val roundtableBackgroundUrl: String?,
    val isModeratedStage: Boolean,
) : Serializable
