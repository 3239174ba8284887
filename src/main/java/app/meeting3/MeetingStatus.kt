/*
 * Meeting states. Declined meetings are mapped onto CANCELED.
 */
package app.meeting3

enum class MeetingStatus {
    CONFIRMED, CANCELED, PENDING, NO_SHOW, RESCHEDULED, PAST, EXPIRED
}
