/*
 * Booking states a booked meeting can have after status mapping.
 */
package meetings

enum class BookingStatus {
        CONFIRMED,
        RECEIVED,
        SENT
    }
