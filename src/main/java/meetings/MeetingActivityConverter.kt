/*
 * Turns an API meeting activity into a feed entry. It takes a display name from the participant
 * and maps the activity kind to a title and detail string pair. Place, start, end and event are
 * copied from the nested meeting. The string provider formats the name into the details, the date
 * converter turns the meeting times, and the time zone adjustment comes from the event id and
 * type.
 */
package meetings

import app.activity.MeetingActivity
import app.activity.ReplyAction
import app.model.ExhibitorInfo
import com.dravono.apps.android.coreapi.type.Core_MeetingActivityKind
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import com.dravono.apps.android.gulfood.R
import converter.DateTimeConverter
import data.people.mapper.BasicEventPersonMapper
import org.threeten.bp.ZonedDateTime as DateTime
import place.PlaceTextGenerator
import resources.StringResourceProvider
import timezone.TimezoneAdjustmentGenerator
import com.dravono.apps.android.coreapi.fragment.MeetingActivity as ApiMeetingActivity

/**
 * Builds a MeetingActivity feed entry from a meeting activity between people, or null for an unknown
 * kind or one whose participant is missing. Only a received request offers a reply.
 */
class MeetingActivityConverter(
    private val provider: StringResourceProvider,
    private val placeTextGenerator: PlaceTextGenerator,
    private val personMapper: BasicEventPersonMapper,
    private val timeConverter: DateTimeConverter,
    private val timezoneAdjustmentGenerator: TimezoneAdjustmentGenerator
) {

    fun convert(id: String, sentAt: DateTime, seen: Boolean, activity: ApiMeetingActivity): MeetingActivity? {
        // An activity without a participant fragment yields null straight away.
        val participant = activity.triggeredByParticipant?.fragments?.meetingParticipant ?: return null
        // This is null when the participant has no person info, and it is also what ends up as the
        // entry's payload.
        val person = participant.person?.fragments?.basicEventPersonInfo?.let(personMapper::map)
        // Example: a person named Ana gives "Ana"; with no person, the exhibitor's name is used;
        // with neither, the result is null.
        val name = person?.firstName ?: participant.exhibitor?.fragments?.basicExhibitorInfo?.name ?: return null
        // The when must cover every enum constant, so a new kind does not compile until it gets a
        // string pair or a return here.
        val (title, details) = when (activity.meetingKind) {
            Core_MeetingActivityKind.MEETING_REQUEST_RECEIVED -> R.string.activity_meeting_title_new to R.string.activity_meeting_detail_received_new
            Core_MeetingActivityKind.MEETING_SENT_ACCEPTED -> R.string.activity_meeting_title_new to R.string.activity_meeting_detail_sent_accepted
            Core_MeetingActivityKind.MEETING_SENT_DECLINED -> R.string.activity_meeting_declined to R.string.activity_meeting_detail_exhibitor_meeting_unassigned_declined
            Core_MeetingActivityKind.MEETING_CANCELED -> R.string.activity_meeting_title_cancelled to R.string.activity_meeting_detail_sent_cancelled
            Core_MeetingActivityKind.MEETING_REMINDER_BEFORE -> R.string.activity_meeting_title_remainder to R.string.activity_meeting_detail_remainder
            Core_MeetingActivityKind.UNKNOWN__ -> return null
        }
        // The meeting and its place and event fragments are read without null checks.
        val meeting = activity.meeting.fragments.meeting
        // Only a received request gets a reply action; its flag is true while the meeting status
        // is still PENDING.
        val received = activity.meetingKind == Core_MeetingActivityKind.MEETING_REQUEST_RECEIVED
        return MeetingActivity(
            id = id,
            sentAt = sentAt,
            isSeen = seen,
            title = provider.getString(title),
            details = provider.getString(details, name),
            payload = person,
            meetingInfo = ExhibitorInfo(
                id = meeting.id,
                location = placeTextGenerator.generate(meeting.place.fragments.meetingPlace),
                start = timeConverter.convert(meeting.beginsAt),
                end = timeConverter.convert(meeting.endsAt),
                eventId = meeting.event.id,
                eventTitle = meeting.event.title
            ),
            timezoneAdjustment = timezoneAdjustmentGenerator.getAdjustment(meeting.event.id, meeting.event.type),
            exhibitorInfo = null,
            isVirtual = meeting.place.fragments.meetingPlace.isVirtual,
            replyAction = if (received) ReplyAction(meeting.status == Core_MeetingStatus.PENDING) else null,
            reminder = activity.meetingKind == Core_MeetingActivityKind.MEETING_REMINDER_BEFORE
        )
    }
}
