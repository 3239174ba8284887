/*
 * Lists the three booking states, each tied to a title string resource.
 */
package app.meeting.booking

import common.R

enum class BookingStatus(val titleRes: Int) {
    RECEIVED(R.string.receivedTitle),
    SENT(R.string.sentTitle),
    CONFIRMED(R.string.confirmedTitle)
}
