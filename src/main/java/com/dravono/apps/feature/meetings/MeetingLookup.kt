/*
 * Answers lookups against the one MeetingData snapshot given at construction. The find methods
 * filter participants by subtype and return the first id match or null. The get variants wrap them
 * with requireNotNull.
 */
package com.dravono.apps.feature.meetings

import app.meeting3.MeetingData
import app.meeting3.ParticipantData
import app.event.model.ExhibitorData
import app.event.model.PersonData

class MeetingLookup(
    private val lastMeetingData: MeetingData
) {

    fun findExhibitorMeeting(exhibitorId: String): ParticipantData.ExhibitorParticipantData? {
        return lastMeetingData.meetingParticipants
            .filterIsInstance<ParticipantData.ExhibitorParticipantData>()
            .firstOrNull { it.exhibitorData.id == exhibitorId }
    }

    /**
     * Throws IllegalArgumentException when no exhibitor participant has this id.
     */
    fun getExhibitorData(exhibitorId: String) : ExhibitorData =
        requireNotNull(findExhibitorMeeting(exhibitorId)).exhibitorData

    fun getCurrentMeetingId(): String? {
        // Returns null when the snapshot has no user participant.
        return lastMeetingData.userParticipant?.id
    }

    fun findPersonMeeting(personId: String): ParticipantData.UserParticipantData? {
        return lastMeetingData.meetingParticipants
            .filterIsInstance<ParticipantData.UserParticipantData>()
            .firstOrNull { it.personData.personId == personId }
    }

    /**
     * Same contract as getExhibitorData, matched on personData.personId.
     */
    fun getPersonUserData(personId: String) : PersonData =
        requireNotNull(findPersonMeeting(personId)).personData

}
