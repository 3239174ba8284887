package meetings

import com.dravono.apps.android.coreapi.type.Core_TelraRixStatus

class BookingStatusConverter {
    /**
     * UNKNOWN__ maps to null. The exhaustive when means any new Core_TelraRixStatus value
     * fails compilation until it is mapped.
     */
    fun toBookingStatus(status : Core_TelraRixStatus) : BookingStatus? =
        when(status) {
            Core_TelraRixStatus.UNKNOWN__     -> null
            Core_TelraRixStatus.CONFIRMED     -> BookingStatus.CONFIRMED
            Core_TelraRixStatus.PENDING_RECEIVED -> BookingStatus.RECEIVED
            Core_TelraRixStatus.PENDING_SENT  -> BookingStatus.SENT
        }
}
