/*
 * Turns an exhibitor-meeting activity from the API into the app's MeetingActivity, or null when
 * the activity kind has nothing to show. Title, description, reminder flag and attached person
 * come from ExhibitorMeetingUnassignedDetailsConverter. This class maps the exhibitor, the meeting
 * place, the times, the event and the link, and gets the event's timezone adjustment from
 * TimezoneAdjustmentGenerator.
 */
package app.di

import app.activity.MeetingActivity
import app.activity.ReplyAction
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingUnassignedActivity
import com.dravono.apps.android.coreapi.type.Core_ExhibitorMeetingUnassignedActivityKind
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import org.threeten.bp.ZonedDateTime as DateTime
import bravano.ExhibitorMapper
import app.model.ExhibitorInfo
import place.PlaceTextGenerator
import converter.DateTimeConverter
import timezone.TimezoneAdjustmentGenerator

class ExhibitorMeetingUnassignedConverter(
    private val placeTextGenerator: PlaceTextGenerator,
    private val exhibitorMeetingUnassignedDetailsConverter: ExhibitorMeetingUnassignedDetailsConverter,
    private val exhibitorConverter: ExhibitorMapper,
    private val timeConverter: DateTimeConverter,
    private val timezoneAdjustmentGenerator: TimezoneAdjustmentGenerator
) {

    fun convert(
        id: String,
        sentAt: DateTime,
        seen: Boolean,
        activity: ExhibitorMeetingUnassignedActivity
    ): MeetingActivity? {

        val apiExhibitor = activity.exhibitor
        val exhibitor = exhibitorConverter.toExhibitor(
            apiExhibitor.fragments.basicExhibitorInfo,
            activity.meeting.fragments.meeting.event.id
        )
        // The details converter returns null for the organizer-confirmed and unknown kinds, and
        // that null drops the whole activity.
        val details = exhibitorMeetingUnassignedDetailsConverter.convertDetails(activity) ?: return null

        val apiMeeting = activity.meeting.fragments.meeting
        val apiEvent = activity.meeting.fragments.meeting.event
        val meetingInfo = ExhibitorInfo(
            id = apiMeeting.id,
            location = placeTextGenerator.generate(apiMeeting.place.fragments.meetingPlace),
            start = timeConverter.convert(apiMeeting.beginsAt),
            end = timeConverter.convert(apiMeeting.endsAt),
            eventId = apiEvent.id,
            eventTitle = apiEvent.title,
            url = activity.meetingUrl
        )
        val status = apiMeeting.status
        val requested = status == Core_MeetingStatus.PENDING
        // The virtual flag comes from the same meeting place that the location text is built from.
        val virtual = apiMeeting.place.fragments.meetingPlace.isVirtual

        // Only a received request gets a reply action, and it carries whether the meeting is still
        // PENDING. A received request in PENDING gives ReplyAction(true), one in any other status
        // gives ReplyAction(false), and every other kind gives null.
        val reply = activity.meetingUnassignedKind == Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_REQUEST_RECEIVED

        return MeetingActivity(
            id = id,
            sentAt = sentAt,
            isSeen = seen,
            title = details.title,
            details = details.description,
            exhibitorInfo = exhibitor,
            payload = details.person,
            meetingInfo = meetingInfo,
            isVirtual = virtual,
            replyAction = if (reply) ReplyAction(requested) else null,
            reminder = details.isReminder,
            timezoneAdjustment = timezoneAdjustmentGenerator.getAdjustment(
                eventId = apiEvent.id,
                timezoneType = apiEvent.type
            )
        )
    }
}
