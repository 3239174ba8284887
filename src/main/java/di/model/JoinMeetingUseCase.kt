/*
 * Joins a meeting's roundtable through the repository and maps the returned room data into a video
 * configuration paired with the meeting data to update, with the request subscribed on the
 * background scheduler and the result delivered on the main one.
 */
package di.model

import app.meeting3.MeetingAndRoundtableData
import com.dravono.apps.core.data.MeetingRepository
import io.reactivex.rxjava3.core.Single
import scheduler.SchedulerProvider
import app.video.MeetingListRequest
import app.video.VscType

/**
 * Class that joins the roundtable of a meeting and returns the [VideoConfigAndMeetingToUpdate]
 * built from the result.
 */
class JoinMeetingUseCase(
    private val schedulerProvider: SchedulerProvider,
    private val meetingRepository: MeetingRepository
) {

    /**
     * Combines the joined room's id, name and token with the roundtable's settings; requireNotNull
     * throws IllegalArgumentException when the meeting has no roundtable, which makes the returned
     * Single fail.
     */
    private fun buildVideoConfigAndMeeting(
        meetingId: String,
        meetingAndRoundtableData: MeetingAndRoundtableData
    ): VideoConfigAndMeetingToUpdate {
        val meetingData = meetingAndRoundtableData.meetingData
        val roundtable =
            requireNotNull(meetingAndRoundtableData.meetingData.roundtable)
        val vontageRoundtableRoom = meetingAndRoundtableData.vontageRoundtableRoom
        val roomId = vontageRoundtableRoom.roomId
        val roomName = vontageRoundtableRoom.roomName
        val vontageToken = vontageRoundtableRoom.vontageToken
        // An audio-only roundtable selects ROUNDTABLE_AUDIO, otherwise ROUNDTABLE; the unnamed
        // null fills the positional argument that follows vscType.
        val videoConfig =
            MeetingListRequest(
                meetingId = meetingId,
                roomId = roomId,
                roomName = roomName,
                vontageToken = vontageToken,
                vscType = if (roundtable.audioOnly) VscType.ROUNDTABLE_AUDIO else VscType.ROUNDTABLE,
                null,
                roundtableBackgroundUrl = roundtable.backgroundImageUrl,
                isModeratedStage = roundtable.moderatedStage
            )
        return VideoConfigAndMeetingToUpdate(
            videoConfig = videoConfig,
            meetingToUpdate = meetingData
        )
    }

    /**
     * Joins the roundtable of the given meeting.
     *
     * @param meetingId id of the meeting to be joined.
     */
    fun joinMeeting(meetingId: String): Single<VideoConfigAndMeetingToUpdate> {
        // The mapping sits before observeOn, so only the finished result is moved to the main
        // scheduler.
        return meetingRepository.joinRoundtable(meetingId)
            .map { meetingAndRoundtableData ->
                buildVideoConfigAndMeeting(meetingId, meetingAndRoundtableData)
            }
            .subscribeOn(schedulerProvider.backgroundScheduler)
            .observeOn(schedulerProvider.mainScheduler)
    }
}
