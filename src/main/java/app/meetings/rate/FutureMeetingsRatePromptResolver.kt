/*
 * Finds the first future meeting that should prompt a rating and turns it into a visible state, or
 * null. Only the FutureMeetings state is searched; a meeting qualifies when the time validator
 * accepts its dates, it has no user rating and it is confirmed.
 */
package app.meetings.rate

import app.meeting3.MeetingData
import app.meeting3.MeetingOrganizerChecker
import app.meeting3.MeetingStatus
import com.dravono.apps.feature.people.person.MeetingSlotsState
import com.dravono.apps.feature.people.person.MeetingVisibilityState
import meetings.BookedMeetingData

class FutureMeetingsRatePromptResolver(
    private val meetingRateTimeValidator: MeetingRateTimeValidator,
    private val organizerValidator: MeetingOrganizerChecker
) {

    fun resolve(userMeetingData: MeetingSlotsState): MeetingVisibilityState? {
        return if (userMeetingData is MeetingSlotsState.FutureMeetings) {
            // List order decides which meeting wins when several qualify.
            val meetingInCurrentWeeks: BookedMeetingData? = userMeetingData.futureMeetings.firstOrNull {
                isEligibleMeeting(it.meetingData)
            }
            meetingInCurrentWeeks?.let {
                mapVisibleState(meetingInCurrentWeeks.meetingData)
            }
        } else {
            null
        }
    }

    /**
     * The not-held action is offered only when the current user organizes the meeting.
     */
    private fun mapVisibleState(meeting: MeetingData) = MeetingVisibilityState.Visible(
        meetingId = meeting.id,
        notHeldActionAvailable = organizerValidator.isUserOrganizer(meeting)
    )

    private fun isEligibleMeeting(meeting: MeetingData) = (meetingRateTimeValidator.isInUpcomingWeek(meeting.startDate, meeting.endDate)
            && (meeting.userRating == null && meeting.meetingStatus == MeetingStatus.CONFIRMED))

}
