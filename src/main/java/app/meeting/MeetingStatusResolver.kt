/*
 * Maps a meeting's status, time window and call flags to the VideoCall state to show. It first
 * rules out any status other than pending or confirmed, then asks TimeStatusChecker for the time
 * phase. Then it tries join, create, not-started and ended, in that order.
 */
package app.meeting

import app.meeting3.MeetingStatus
import app.meeting3.RoundtableData
import com.dravono.apps.feature.meetings.VideoCall
import org.threeten.bp.ZonedDateTime as DateTime

/**
 * Resolve the video call status depending on time, status, etc..
 */
class MeetingStatusResolver(private val timeStatusChecker: TimeStatusChecker) {
    private val MeetingStatus?.isPendingOrConfirmed
        get() = this == MeetingStatus.PENDING || this == MeetingStatus.CONFIRMED

    fun resolveStatus(isAvailable: Boolean, isForced: Boolean, status: MeetingStatus?, startDateTime: DateTime, endDateTime: DateTime, roundtableData: RoundtableData?): VideoCall {
        // A null status also fails the check, so a missing status always yields Ended.
        if (!status.isPendingOrConfirmed) {
            return VideoCall.Ended
        }
        val timeState = timeStatusChecker.getTimeState(startDateTime, endDateTime)
        return when {
            // Join wins over Create, so an existing roundtable or a forced call never offers
            // creation; audio-only defaults to false when only forced.
            timeState == MeetingTimeState.IN_PROGRESS && (isForced || roundtableData != null) -> VideoCall.Join(roundtableData?.audioOnly ?: false)
            // Create is offered even before the start. For example, a call that is in progress but
            // unavailable and neither forced nor backed by a roundtable falls through to Ended.
            timeState != MeetingTimeState.FINISHED && !isForced && roundtableData == null && isAvailable -> VideoCall.Create
            timeState == MeetingTimeState.PRIOR -> VideoCall.NotStarted
            else -> VideoCall.Ended
        }
    }
}
