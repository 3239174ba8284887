/*
 * Meeting list item holding the formatted date and time, location, cancel or time status, meeting
 * status and video call.
 */
package com.dravono.apps.feature.meetings

data class Header(
    val meetingDateAndTime: String,
    val location: Location,
    val cancelAndTimeStatus: CancelAndTimeStatus,
    val meetingStatus: StatusState,
    val videoCall: VideoCall,
) : MeetingItem()
