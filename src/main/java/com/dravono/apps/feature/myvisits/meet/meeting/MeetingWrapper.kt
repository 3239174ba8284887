/*
 * Wraps a booked meeting as a list row, copying its id and start time into fields when the wrapper
 * is built.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import app.meeting.booking.BookedMeeting
import com.dravono.apps.core.ui.base.HasId
import org.threeten.bp.ZonedDateTime as DateTime

data class MeetingWrapper(val meeting: BookedMeeting) : MeetingListItem(), HasId {

    override val id: String = meeting.id
    override val beginsAt: DateTime = meeting.beginsAt
}
