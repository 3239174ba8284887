/*
 * Display data for a meeting activity item. The person may be absent.
 */
package app.meetingactivity

import app.model2.EventParticipant

data class MeetingActivityUserDetails(
    val person: EventParticipant?,
    val title: String,
    val description: String,
    val isReminder: Boolean
)
