/*
 * Wraps the mapped booking status of a booked meeting.
 */
package meetings

data class UserTelraRixData(
    val status: BookingStatus
)
