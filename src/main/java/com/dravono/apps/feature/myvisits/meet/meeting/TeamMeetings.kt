/*
 * List row holding the optional team meetings link and its count.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

data class TeamMeetings(
    val meetingsUrl: String? = null,
    val meetingsCount: Int = 0,
) : MeetingListItem()
