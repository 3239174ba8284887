/*
 * Turns an exhibitor-meeting-assigned activity into a displayable meeting activity, or null when
 * no text can be built for it. The exhibitor is mapped first, from its basic info and the
 * meeting's event id. Next, the meeting's participants and the optional triggering participant
 * feed the text factory, which picks the title, description and person shown. Place text and
 * converted begin and end times then form the meeting info. All collaborators are injected and
 * hold no state between calls here.
 */
package app.meetings2

import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingAssignedActivity
import app.activity.MeetingActivity as MeetingActivity2
import org.threeten.bp.ZonedDateTime as DateTime
import app.participant.MeetingParticipantConverter
import timezone.TimezoneAdjustmentGenerator
import app.model.ExhibitorInfo
import place.PlaceTextGenerator
import converter.DateTimeConverter
import bravano.ExhibitorMapper

class MeetingNotificationMapper(private val placeTextGenerator: PlaceTextGenerator,
                                private val detailsConverter: MeetingNotificationTextFactory,
                                private val exhibitorConverter: ExhibitorMapper,
                                private val participantConverter: MeetingParticipantConverter,
                                private val timeConverter: DateTimeConverter,
                                private val timezoneAdjustmentGenerator: TimezoneAdjustmentGenerator) {


    /**
     * The result is null only when the text factory returns null, for an unknown kind or a missing
     * participant, so callers should skip the activity in that case.
     */
    fun convert(id: String,
                sentAt: DateTime,
                seen: Boolean,
                activity: ExhibitorMeetingAssignedActivity): MeetingActivity2? {

        // The exhibitor is mapped before the null check below, so this mapping runs even for
        // activities that end up discarded.
        val exhibitor = exhibitorConverter.toExhibitor(activity.exhibitor.fragments.basicExhibitorInfo,
                activity.meeting.fragments.meeting.event.id)

        val meeting = activity.meeting.fragments.meeting
        // A null triggering participant is passed on to the participant converter as null, and the
        // factory decides from its result whether text can be built.
        val details = detailsConverter.createNotification(participantConverter.convert(meeting, activity.triggeredByParticipant?.fragments?.meetingParticipant),
                exhibitor.name, activity.meetingAssignedKind)
                ?: return null

        // The location is text made from the meeting place, and start and end go through the time
        // converter rather than being used raw.
        val meetingInfo = ExhibitorInfo(id = meeting.id, location = placeTextGenerator.generate(meeting.place.fragments.meetingPlace),
                start = timeConverter.convert(meeting.beginsAt),
                end = timeConverter.convert(meeting.endsAt),
                eventId = meeting.event.id, eventTitle = meeting.event.title)

        // sentAt is the send time, not the meeting start; replyAction is always null for
        // this activity.
        return MeetingActivity2(id = id, sentAt = sentAt, isSeen = seen, title = details.title,
                details = details.description,
                payload = details.person, meetingInfo = meetingInfo, isVirtual = meeting.place.fragments.meetingPlace.isVirtual,
                replyAction = null, timezoneAdjustment = timezoneAdjustmentGenerator.generate(meeting.event.id,
                meeting.event.type), exhibitorInfo = exhibitor, reminder = details.isReminder)
    }
}
