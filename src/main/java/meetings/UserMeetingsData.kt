/*
 * The person, plus the converted future booked and open meeting lists.
 */
package meetings

data class UserMeetingsData(
    val meetingUser: UserMeetingPerson,
    val futureMeetings: List<BookedMeetingData>,
    val openMeetings: List<OpenTelraRixData>
)
