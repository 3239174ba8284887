/*
 * Converts booking statuses from the API type and from the meetings type into the app's booking
 * status enum.
 */
package app.meetings

import app.meeting.booking.BookingStatus
import com.dravono.apps.android.coreapi.type.Core_TelraRixStatus

class BookingStatusMapper {
    /**
     * UNKNOWN__ maps to null, so callers must handle a missing status.
     */
    fun mapBookingStatus(status: Core_TelraRixStatus): BookingStatus? {
        return when (status) {
            Core_TelraRixStatus.CONFIRMED -> BookingStatus.CONFIRMED
            Core_TelraRixStatus.PENDING_SENT -> BookingStatus.SENT
            Core_TelraRixStatus.PENDING_RECEIVED -> BookingStatus.RECEIVED
            Core_TelraRixStatus.UNKNOWN__ -> null
        }
    }

    /**
     * Every value maps one-to-one, so this never returns null.
     */
    fun mapBookingDirection(status: meetings.BookingStatus): BookingStatus {
        return when (status) {
            meetings.BookingStatus.SENT -> BookingStatus.SENT
            meetings.BookingStatus.RECEIVED -> BookingStatus.RECEIVED
            meetings.BookingStatus.CONFIRMED -> BookingStatus.CONFIRMED
        }
    }
}
