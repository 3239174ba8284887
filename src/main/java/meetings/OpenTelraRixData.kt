/*
 * An open meeting with its id, zoned start and end times, and places.
 */
package meetings

import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import org.threeten.bp.ZonedDateTime as DateTime

data class OpenTelraRixData(
    val entityId: String,
    val startDate: DateTime,
    val endDate: DateTime,
    val places: List<MeetingPlace>
)
