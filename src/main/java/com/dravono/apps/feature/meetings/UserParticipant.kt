/*
 * Meeting list item for a person participant with organizer, self and attendance flags.
 */
package com.dravono.apps.feature.meetings

import app.event.model.PersonData
import di.model.AttendanceStatus

data class UserParticipant(
    val userData: PersonData,
    val isOrganizer: Boolean,
    val isMe: Boolean,
    val status: AttendanceStatus,
) : MeetingItem() {

    /**
     * Joins the first and last names with one space and is recomputed on each read.
     */
    val displayName: String
        get() = userData.firstName + " " + userData.lastName
}
