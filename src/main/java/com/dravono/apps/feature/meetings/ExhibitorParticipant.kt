/*
 * Meeting list item pairing exhibitor data with its organizer flag and attendance status.
 */
package com.dravono.apps.feature.meetings

import app.event.model.ExhibitorData
import di.model.AttendanceStatus

data class ExhibitorParticipant(
    val exhibitorData: ExhibitorData,
    val isOrganizer: Boolean,
    val status: AttendanceStatus,
) : MeetingItem()
