/*
 * Wraps a booked meeting as a schedule list entry, taking its id, start and end times from the
 * meeting.
 */
package com.dravono.apps.feature.myvisits.schedule

import com.dravono.apps.core.ui.base.HasId
import app.meeting.booking.BookedMeeting

internal data class MeetingWrapper(
    val meeting: BookedMeeting
) : ScheduleItem(), HasId {

    override val id = meeting.id
    override val startTime = meeting.beginsAt
    override val endTime = meeting.endsAt
}
