/*
 * Holds one meeting in app form, as MeetingConverter builds it. meetingStatus is null for an
 * unrecognised server status, and meetingParticipants is an empty list rather than null.
 */
package app.meeting3

import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import org.threeten.bp.ZonedDateTime as DateTime

data class MeetingData(
    val id: String,
    val startDate: DateTime,
    val endDate: DateTime,
    val meetingStatus: MeetingStatus?,
    val meetingPlace: MeetingPlace,
    val meetingOrganizer: ParticipantData?,
    val meetingParticipants: List<ParticipantData>,
    val userParticipant: ParticipantData?,
    val roundtable: RoundtableData?,
    val userRating: Double?
)
