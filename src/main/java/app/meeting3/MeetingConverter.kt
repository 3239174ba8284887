/*
 * Builds MeetingData from a fetched Meeting by handing each part to an injected converter. Every
 * participant entry goes to MeetingParticipantConverter together with the meeting's event id. The
 * organizer is not converted from the organizer field itself; it is found in the participants list
 * by matching ids, and that entry is converted.
 */
package app.meeting3

import com.dravono.apps.android.coreapi.fragment.Meeting
import converter.DateTimeConverter

class MeetingConverter(
    private val dateTimeConverter: DateTimeConverter,
    private val participantConverter: MeetingParticipantConverter,
    private val roundtableDataConverter: RoundtableDataConverter,
    private val meetingStatusConverter: MeetingStatusConverter
) {

    /**
     * The result is null when participants is absent, when no id matches, or when the match is
     * neither a person nor an exhibitor. For example, participants a and b with organizer id b
     * give b's entry.
     */
    private fun convertOrganizer(meeting: Meeting): ParticipantData? {
        val meetingOrganizer = meeting.participants?.firstOrNull {
            it.fragments.meetingParticipant.id == meeting.organizer?.fragments?.meetingParticipant?.id
        }

        return meetingOrganizer?.let {
            participantConverter.convert(it.fragments.meetingParticipant, meeting.event.id)
        }
    }

    fun convert(meetingDetails: Meeting): MeetingData {
        return MeetingData(
            id = meetingDetails.id,
            startDate = dateTimeConverter.convert(meetingDetails.beginsAt),
            endDate = dateTimeConverter.convert(meetingDetails.endsAt),
            meetingStatus = meetingStatusConverter.convert(meetingDetails.status),
            meetingPlace = meetingDetails.place.fragments.meetingPlace,
            meetingOrganizer = convertOrganizer(meetingDetails),
            meetingParticipants =
            meetingDetails.participants?.mapNotNull {
                // Entries with neither a person nor an exhibitor convert to null and are dropped
                // by mapNotNull.
                participantConverter.convert(it.fragments.meetingParticipant, meetingDetails.event.id)
            } ?: emptyList(),
            roundtable = meetingDetails.roundtable?.let {
                roundtableDataConverter.convert(it)
            },
            userParticipant = meetingDetails.userParticipant?.let {
                participantConverter.convert(it.fragments.meetingParticipant, meetingDetails.event.id)
            },
            userRating = meetingDetails.userRating
        )
    }
}
