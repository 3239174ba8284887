/*
 * Picks the two sides of a meeting activity and converts both with the meeting's event id.
 */
package app.participant

import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.MeetingParticipant
import app.meeting3.MeetingParticipantConverter as ParticipantConverter

class MeetingParticipantConverter(private val converter: ParticipantConverter) {

    fun convert(meeting: Meeting, triggeredBy: MeetingParticipant?): ParticipantsDetails {
        val userParticipantId = meeting.userParticipant?.fragments?.meetingParticipant?.id
        // Takes the first participant whose id differs from the user's own, or simply the first
        // participant when the user has none. The result is null when the list is null or empty.
        val sent = meeting.participants.orEmpty().map { it.fragments.meetingParticipant }
            .firstOrNull { it.id != userParticipantId }
        return ParticipantsDetails(
            sentParticipant = sent?.let { converter.convert(it, meeting.event.id) },
            participant = triggeredBy?.let { converter.convert(it, meeting.event.id) }
        )
    }
}
