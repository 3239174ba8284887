/*
 * Maps server meeting statuses one-to-one onto MeetingStatus, with two exceptions.
 */
package app.meeting3

import com.dravono.apps.android.coreapi.type.Core_MeetingStatus

class MeetingStatusConverter() {
    fun convert(status: Core_MeetingStatus) = when (status) {
        Core_MeetingStatus.CONFIRMED -> MeetingStatus.CONFIRMED
        Core_MeetingStatus.CANCELED -> MeetingStatus.CANCELED
        // DECLINED merges into CANCELED, so the two cannot be told apart after conversion.
        Core_MeetingStatus.DECLINED -> MeetingStatus.CANCELED
        Core_MeetingStatus.PENDING -> MeetingStatus.PENDING
        Core_MeetingStatus.NO_SHOW -> MeetingStatus.NO_SHOW
        Core_MeetingStatus.RESCHEDULED -> MeetingStatus.RESCHEDULED
        Core_MeetingStatus.PAST -> MeetingStatus.PAST
        Core_MeetingStatus.EXPIRED -> MeetingStatus.EXPIRED
        // An unrecognised status yields null, which makes the return type nullable.
        Core_MeetingStatus.UNKNOWN__ -> null
    }
}
