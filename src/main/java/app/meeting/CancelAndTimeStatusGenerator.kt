/*
 * Builds the header status for a meeting. A canceled meeting always shows Cancelled, whatever its
 * times. Any other status, including null, shows the timer state from TimeStatusGenerator.
 */
package app.meeting

import app.meeting3.MeetingStatus
import com.dravono.apps.feature.meetings.CancelAndTimeStatus
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class CancelAndTimeStatusGenerator @Inject constructor(
    private val timeStatusGenerator: TimeStatusGenerator
) {

    fun generate(status: MeetingStatus?, startDateTime: ZonedDateTime, endDateTime: ZonedDateTime): CancelAndTimeStatus {
        return if (status == MeetingStatus.CANCELED) CancelAndTimeStatus.Cancelled
        else CancelAndTimeStatus.Time(timeStatusGenerator.generate(startDateTime, endDateTime))
    }
}
