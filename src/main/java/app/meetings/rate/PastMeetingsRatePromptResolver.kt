/*
 * Looks only at the past meeting that ended latest and yields a visible state only when its rating
 * state is GiveFeedback, else null.
 */
package app.meetings.rate

import app.meeting.booking.PastMeeting
import app.meeting.booking.RatingState
import com.dravono.apps.feature.people.person.MeetingVisibilityState
import kotlin.collections.List

class PastMeetingsRatePromptResolver {

    fun resolve(pastMeetings: List<PastMeeting>): MeetingVisibilityState? {
        // Ties on endsAt keep the first such meeting in list order.
        val unratedMeeting = pastMeetings.maxByOrNull { it.endsAt }
        return unratedMeeting?.let{ pastMeeting ->
            (pastMeeting.ratingState as? RatingState.GiveFeedback)?.let { pastMeeting ->
                MeetingVisibilityState.Visible(meetingId = unratedMeeting.id, notHeldActionAvailable = pastMeeting.notHeldAvailable)
            }
        }
    }

}
