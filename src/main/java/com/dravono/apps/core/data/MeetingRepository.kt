/*
 * Wraps the meeting API calls so that each one returns converted meeting data, and joining a
 * roundtable also returns the video room credentials.
 */
package com.dravono.apps.core.data

import app.api.ApiClient
import io.reactivex.rxjava3.core.Single
import app.meeting3.MeetingAndRoundtableData
import app.meeting3.MeetingConverter
import app.meeting3.MeetingData
import roundtable.VontageRoundtableRoom

class MeetingRepository(
    private val coreApolloClient: ApiClient,
    private val converter: MeetingConverter,
) {
    fun getMeeting(meetingId: String): Single<MeetingData> =
        coreApolloClient
            .fetchMeeting(meetingId = meetingId)
            .map { response ->
                converter.convert(response.response.fragments.meeting)
            }

    fun sendFeedback(meetingId: String, isOnTime: Boolean, rating: Float?): Single<MeetingData> {
        return coreApolloClient
            .sendFeedback(isOnTime, meetingId, rating)
            .map { data ->
                converter.convert(requireNotNull(data.result).meeting.fragments.meeting)
            }
    }

    fun updateParticipationStatus(
        participantId: String,
        participationStatus: Boolean
    ): Single<MeetingData> =
        coreApolloClient
            .updateMeetingParticipation(
                participantId = participantId,
                isAttending = participationStatus
            )
            .map { converter.convert(it.meeting.meeting.fragments.meeting) }

    /**
     * Both the Vonage room data and the meeting fragment must be present; if either is missing,
     * requireNotNull throws and the Single errors.
     */
    fun joinRoundtable(meetingId: String): Single<MeetingAndRoundtableData> {
        return coreApolloClient
            .joinRoundtable(meetingId)
            .map { response ->
                val vonageData = requireNotNull(
                    response.response.roomData?.asCore_VonageRoundtableRoomData
                )
                val meetingData = requireNotNull(
                    response.response.entity?.fragments?.meeting
                )

                val meeting = converter.convert(meetingData)
                // The room is built from the API key, session id and token in that order, and the
                // result is paired with the converted meeting.
                val roundtableData = VontageRoundtableRoom(
                    vonageData.apiKey,
                    vonageData.sessionId,
                    vonageData.token
                )
                MeetingAndRoundtableData(meeting, roundtableData)
            }
    }
}
