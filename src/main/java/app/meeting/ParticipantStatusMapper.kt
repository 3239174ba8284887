/*
 * Translates each participant status one-to-one into AttendanceStatus. The exhaustive when stops
 * compiling if a status is added without a mapping.
 */
package app.meeting

import app.meeting3.ParticipantStatus
import di.model.AttendanceStatus
import javax.inject.Inject

class ParticipantStatusMapper @Inject constructor() {

    fun map(status: ParticipantStatus): AttendanceStatus = when (status) {
        ParticipantStatus.CONFIRMED -> AttendanceStatus.CONFIRMED
        ParticipantStatus.DECLINED -> AttendanceStatus.DECLINED
        ParticipantStatus.PENDING -> AttendanceStatus.PENDING
        ParticipantStatus.NO_SHOW -> AttendanceStatus.NO_SHOW
    }
}
