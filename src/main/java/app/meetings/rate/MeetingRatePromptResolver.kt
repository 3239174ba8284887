/*
 * Chooses the rating prompt: a future-meeting result wins, then the latest past meeting, else
 * Hidden.
 */
package app.meetings.rate

import app.meeting.booking.PastMeeting
import com.dravono.apps.feature.people.person.MeetingSlotsState
import com.dravono.apps.feature.people.person.MeetingVisibilityState
import kotlin.collections.List

class MeetingRatePromptResolver(
    private val futureMeetingsRatePromptResolver: FutureMeetingsRatePromptResolver,
    private val pastMeetingsRatePromptResolver: PastMeetingsRatePromptResolver
) {

    fun resolve(pastMeetings: List<PastMeeting>, userMeetingData: MeetingSlotsState): MeetingVisibilityState {
        // The past list is consulted only when the future resolver returns null.
        return futureMeetingsRatePromptResolver.resolve(userMeetingData) ?: pastMeetingsRatePromptResolver.resolve(pastMeetings) ?: MeetingVisibilityState.Hidden
    }

}
