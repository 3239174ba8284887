package ui.sections

import app.meeting.booking.BookedMeeting

/**
 * A meeting already booked with the exhibitor, listed as a Section.
 */
data class PendingMeetingSection(
    val meeting: BookedMeeting
) : Section()
