/*
 * Turns one MeetingData into the loaded meeting screen state by asking each injected generator for
 * one piece: the title, the formatted date range, the location, the cancel-or-time status, the
 * user's response status and the video call state. These pieces form a single Header. The Header
 * is followed by a spacer item and then one item per participant, each built by
 * MeetingParticipantGenerator against the organizer.
 */
package app.meeting

import app.datetime.AdjustedDateFormatter as TimeFormatter
import app.meeting3.MeetingData
import app.meeting3.ParticipantData
import com.dravono.apps.feature.meetings.EmptyMeetingItem
import com.dravono.apps.feature.meetings.Header
import com.dravono.apps.feature.meetings.MeetingItem
import com.dravono.apps.feature.meetings.MeetingViewState
import javax.inject.Inject

class MeetingItemFactory @Inject constructor(
    private val timeFormatter: TimeFormatter,
    private val meetingCancelAndTimeStatusGenerator: CancelAndTimeStatusGenerator,
    private val titleGenerator: MeetingTitleGenerator,
    private val meetingLocationGenerator: MeetingLocationGenerator,
    private val meetingParticipantGenerator: MeetingParticipantGenerator,
    private val roundtableActionResolver: MeetingStatusResolver,
    private val meValidator: MeValidator,
    private val userStatusGenerator: UserStatusGenerator
) {

    fun create(data: MeetingData): MeetingViewState.Loaded {
        val title = titleGenerator.generate(data.meetingParticipants)
        val dateAndTime = timeFormatter.formatRange(data.startDate, data.endDate)
        val location = meetingLocationGenerator.generate(data.meetingPlace)
        val cancelAndTimeStatus = meetingCancelAndTimeStatusGenerator.generate(data.meetingStatus, data.startDate, data.endDate)
        // isAvailable is true only when MeValidator finds that the organizer is the signed-in
        // user. isForced follows the place's isVirtual flag.
        val videoCallState = roundtableActionResolver.resolveStatus(
            isAvailable = meValidator.isMe(data.meetingOrganizer),
            isForced = data.meetingPlace.isVirtual,
            status = data.meetingStatus,
            startDateTime = data.startDate,
            endDateTime = data.endDate,
            roundtableData = data.roundtable
        )
        val statusState = userStatusGenerator.generate(data)
        val header = Header(dateAndTime, location, cancelAndTimeStatus, statusState, videoCallState)
        val participants = createParticipantItems(data.meetingOrganizer, data.meetingParticipants)
        // The header always comes first and the spacer second, so a meeting with 2 participants
        // yields 4 items.
        return MeetingViewState.Loaded(title, listOf(header) + participants, false)
    }

    private fun createParticipantItems(self: ParticipantData?, participants: List<ParticipantData>): List<MeetingItem> {
        // The capacity covers the spacer plus each participant. The organizer is passed with every
        // participant so that each item can be marked as organizer or not.
        val items = ArrayList<MeetingItem>(participants.size + 1)
        items.add(EmptyMeetingItem)
        participants.forEach { participant -> items.add(meetingParticipantGenerator.generate(self, participant)) }
        return items
    }
}
