/*
 * Maps server participant statuses onto ParticipantStatus and never returns null.
 */
package app.meeting3

import com.dravono.apps.android.coreapi.type.Core_MeetingParticipantStatusEnum

class ParticipantStatusConverter() {
    fun convert(status: Core_MeetingParticipantStatusEnum) = when (status) {
        Core_MeetingParticipantStatusEnum.CONFIRMED -> ParticipantStatus.CONFIRMED
        Core_MeetingParticipantStatusEnum.DECLINED -> ParticipantStatus.DECLINED
        Core_MeetingParticipantStatusEnum.NO_SHOW -> ParticipantStatus.NO_SHOW

        // An unrecognised status falls back to PENDING, whereas an unrecognised meeting status
        // becomes null.
        Core_MeetingParticipantStatusEnum.PENDING,
        Core_MeetingParticipantStatusEnum.UNKNOWN__ -> ParticipantStatus.PENDING
    }
}
