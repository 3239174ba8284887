/*
 * List row holding whether empty slots are displayed, the inverse of the hide setting.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

data class DisplayEmptySlots(val display: Boolean) : MeetingListItem()
