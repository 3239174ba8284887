/*
 * Wraps a BookedMeeting as a PersonCard whose id is the meeting's id and whose viewType is 1.
 */
package com.dravono.apps.feature.people.person

import app.meeting.booking.BookedMeeting

data class BookedMeetingCardWrapper(
    val wrapped: BookedMeeting,
) : PersonCard() {
    override val id get() = wrapped.id
    override val viewType: Int
        get() = sectionType
    private val sectionType = 1
}
