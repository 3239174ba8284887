/*
 * Picks the title, description, reminder flag and optional person shown for each kind of
 * exhibitor-meeting activity, reading the texts from string resources through
 * StringResourceProvider. Most kinds go through buildDetails with the exhibitor name. A received
 * request also maps the requesting person and names them in its text. The organizer-confirmed and
 * unknown kinds give null, which the caller treats as nothing to show.
 */
package app.di

import com.dravono.apps.android.coreapi.fragment.ExhibitorMeetingUnassignedActivity
import com.dravono.apps.android.coreapi.type.Core_ExhibitorMeetingUnassignedActivityKind
import com.dravono.apps.android.gulfood.R
import app.meetingactivity.MeetingActivityUserDetails
import data.people.mapper.BasicEventPersonMapper
import resources.StringResourceProvider

class ExhibitorMeetingUnassignedDetailsConverter(
    private val provider: StringResourceProvider,
    private val eventPersonConverter : BasicEventPersonMapper
) {

    fun convertDetails(activity: ExhibitorMeetingUnassignedActivity): MeetingActivityUserDetails? {
        val exhibitorName = activity.exhibitor.fragments.basicExhibitorInfo.name

        // The when covers every enum constant with no else branch, so a kind added to the API type
        // stops this from compiling until it is handled here.
        val details: MeetingActivityUserDetails? = when (activity.meetingUnassignedKind) {
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_ME -> buildDetails(
                R.string.activity_meeting_detail_received_cancelled,
                R.string.activity_meeting_title_cancelled, exhibitorName, false
            )
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_CANCELED_BY_EXHIBITOR -> buildDetails(
                R.string.activity_meeting_detail_sent_cancelled,
                R.string.activity_meeting_title_cancelled, exhibitorName, false
            )
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_SENT_ACCEPTED -> buildDetails(
                R.string.activity_meeting_detail_sent_accepted,
                R.string.activity_meeting_title_new, exhibitorName, false
            )
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_SENT_DECLINED -> buildDetails(
                R.string.activity_meeting_detail_exhibitor_meeting_unassigned_declined,
                R.string.activity_meeting_declined, exhibitorName, false
            )
            // This is the only kind whose details are marked as a reminder.
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_REMINDER_BEFORE -> buildDetails(
                R.string.activity_meeting_detail_remainder,
                R.string.activity_meeting_title_remainder, exhibitorName, true
            )
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_REQUEST_RECEIVED -> {
                // Unlike the other kinds, this one has a person attached, mapped from the
                // requester rather than the exhibitor.
                val eventPerson = eventPersonConverter.map(activity.requesterEventPerson.fragments.basicEventPersonInfo)
                val title = provider.getFormattedString(R.string.activity_meeting_title_exhibitor_new, exhibitorName)
                // The format arguments go in this order: the requester's first name, then the
                // exhibitor name.
                val description = provider.getFormattedString(
                    R.string.notificatins_activities_exhibitor_meeting_received,
                    eventPerson.firstName, exhibitorName
                )
                MeetingActivityUserDetails(eventPerson, title, description, false)
            }
            Core_ExhibitorMeetingUnassignedActivityKind.EXHIBITOR_MEETING_UNASSIGNED_CONFIRMED_BY_EVENT_ORGANIZER -> null
            Core_ExhibitorMeetingUnassignedActivityKind.UNKNOWN__ -> null
        }
        return details
    }

    /**
     * Only the description is formatted, with the name as its single argument. The title is read
     * unformatted and no person is attached. name may be null and is passed on as is.
     */
    private fun buildDetails(description: Int, title: Int, name: String?, reminder: Boolean): MeetingActivityUserDetails {
        val finalDescription = provider.getFormattedString(description, name)
        val finalTitle = provider.getString(title)
        return MeetingActivityUserDetails(null, finalTitle, finalDescription, reminder)
    }

}
