/*
 * Picks the notification title, description and person for a meeting-assigned activity from its
 * kind. The sent-accepted kind uses the sent participant and formats the description with both the
 * exhibitor name and that participant's name. The assigned and reminder kinds use the plain
 * participant and only that participant's name. A null result means the kind is unknown or the
 * participant it needs is missing.
 */
package app.meetings2

import com.dravono.apps.android.coreapi.type.Core_ExhibitorMeetingAssignedActivityKind
import com.dravono.apps.android.gulfood.R
import app.meeting3.ParticipantData
import app.meetingactivity.MeetingActivityUserDetails
import app.participant.ParticipantDataConverter
import app.participant.ParticipantsDetails
import resources.StringResourceProvider

class MeetingNotificationTextFactory(private val provider: StringResourceProvider,
                                     private val participantConverter: ParticipantDataConverter) {

    fun createNotification(participantsDetails: ParticipantsDetails,
                           exhibitorName: String,
                           meetingKind: Core_ExhibitorMeetingAssignedActivityKind): MeetingActivityUserDetails? {
        return when (meetingKind) {

            // If the sent participant is absent, this branch yields null. Otherwise the same
            // participant gives both the converted person and the name in the description.
            Core_ExhibitorMeetingAssignedActivityKind.EXHIBITOR_MEETING_ASSIGNED_SENT_ACCEPTED -> participantsDetails.sentParticipant?.let {
                val sentParticipant = participantConverter.convert(it)
                MeetingActivityUserDetails(
                        description = provider.getString(R.string.notificatins_activities_exhibitor_meeting_sent, exhibitorName, it.name),
                        person = sentParticipant, title = provider.getString(R.string.activity_meeting_title_new), isReminder = false)
            }
            // The exhibitor name is not used in this branch, so the description carries only the
            // participant's name.
            Core_ExhibitorMeetingAssignedActivityKind.EXHIBITOR_MEETING_ASSIGNED_TO_ME -> {
                buildDetailsOrNull(participantsDetails.participant, R.string.notificatins_activities_exhibitor_meeting_received_assigned, R.string.activity_meeting_title_new)
            }

            // This is the only branch that sets isReminder to true, and it uses the reminder title
            // instead of the new-meeting title.
            Core_ExhibitorMeetingAssignedActivityKind.EXHIBITOR_MEETING_ASSIGNED_REMINDER_BEFORE -> {
                buildDetailsOrNull(participantsDetails.participant, R.string.activity_meeting_detail_remainder, R.string.activity_meeting_title_remainder, true)
            }
            // Unknown kinds produce no notification, and the mapper then returns null as well.
            Core_ExhibitorMeetingAssignedActivityKind.UNKNOWN__ -> null

        }

    }

    /**
     * The description resource is formatted with the participant's name as its single argument,
     * while the title resource takes no arguments.
     */
    private fun buildDetails(participant: ParticipantData, description: Int, title: Int, isReminder: Boolean): MeetingActivityUserDetails {
        val desc: String = provider.getString(description, participant.name)
        val title: String = provider.getString(title)
        val myUser = participantConverter.convert(participant)
        return MeetingActivityUserDetails(description = desc, person = myUser, title = title, isReminder = isReminder)
    }

    /**
     * The reminder flag defaults to false, so only the reminder branch has to pass it.
     */
    private fun buildDetailsOrNull(participant: ParticipantData?, description: Int, title: Int, isReminder: Boolean = false): MeetingActivityUserDetails? {

        return participant?.let {
            buildDetails(it, description, title, isReminder)
        }
    }

}
