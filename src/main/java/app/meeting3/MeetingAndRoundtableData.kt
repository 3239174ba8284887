/*
 * Pairs converted meeting data with a roundtable room value.
 */
package app.meeting3

import roundtable.VontageRoundtableRoom

data class MeetingAndRoundtableData(
    val meetingData: MeetingData,
    val vontageRoundtableRoom: VontageRoundtableRoom
)
