/*
 * Reports whether the user's participant id matches the organizer's; without an organizer the
 * answer is false.
 */
package app.meeting3

class MeetingOrganizerChecker {

    fun isUserOrganizer(meetingData: MeetingData): Boolean {
        val organizerId = meetingData.meetingOrganizer?.id

        organizerId?.let {
            return organizerId == meetingData.userParticipant?.id
        }

        return false
    }
}
