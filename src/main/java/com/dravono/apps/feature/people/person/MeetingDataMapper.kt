/*
 * Converts a meeting record into a PastMeeting, taking the place text from PlaceTextGenerator, the
 * virtual flag from the meeting place, and a rating state built from the user's rating, the
 * meeting status and its time window.
 */
package com.dravono.apps.feature.people.person

import app.meeting.booking.PastMeeting
import app.meeting.booking.RatingState
import app.meeting3.MeetingData as Meeting
import app.meeting3.MeetingOrganizerChecker
import app.meeting3.MeetingStatus
import app.meetings.rate.MeetingRateTimeValidator
import place.PlaceTextGenerator

class MeetingDataMapper(
    private val placeTextGenerator: PlaceTextGenerator,
    private val meetingOrganizerValidator: MeetingOrganizerChecker,
    private val meetingRateTimeValidator: MeetingRateTimeValidator,
    private val feedbackConverter: ScoreClassifier
) {
    fun map(meetingData: Meeting): PastMeeting {
        return PastMeeting(
            id = meetingData.id,
            beginsAt = meetingData.startDate,
            endsAt = meetingData.endDate,
            place = placeTextGenerator.generate(meetingData.meetingPlace),
            isVirtual = meetingData.meetingPlace.isVirtual,
            ratingState = toFeedbackState(meetingData)
        )
    }

    /**
     * A stored rating takes precedence: it is classified and paired with the upcoming-week flag.
     * Without one, feedback is offered only if the meeting was not a no-show and isInUpcomingWeek
     * holds. For example, a NO_SHOW meeting with no rating gives NotRated.
     */
    private fun toFeedbackState(meetingData: Meeting): RatingState {
        // A null userRating means the user has not rated the meeting yet.
        val rating = meetingData.userRating?.toFloat()

        val isNoShow = meetingData.meetingStatus == MeetingStatus.NO_SHOW
        val isInUpcomingWeek =
            meetingRateTimeValidator.isInUpcomingWeek(meetingData.startDate, meetingData.endDate)

        return when {
            rating != null ->
                RatingState.FeedbackExists(
                    feedbackConverter.classify(rating),
                    isInUpcomingWeek
                )
            !isNoShow && isInUpcomingWeek ->
                RatingState.GiveFeedback(meetingOrganizerValidator.isUserOrganizer(meetingData))

            else -> RatingState.NotRated
        }
    }
}
