/*
 * Carries the list of past meetings as a PersonCard with view type 10.
 */
package com.dravono.apps.feature.people.person

import app.meeting.booking.PastMeeting

data class PastMeetingsSection(val meetings: List<PastMeeting>): PersonCard() {

    override val viewType: Int
        get() = 10
}
