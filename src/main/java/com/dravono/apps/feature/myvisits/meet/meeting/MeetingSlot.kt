/*
 * Bookable time slot with start, end and availability; toggleAvailable returns a copy with
 * availability flipped and leaves this instance unchanged.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import com.dravono.apps.core.ui.base.HasId
import org.threeten.bp.ZonedDateTime as DateTime

data class MeetingSlot(override val id: String,
                       override val beginsAt: DateTime,
                       val endsAt: DateTime,
                       val isAvailable: Boolean
) : MeetingListItem(), HasId {

    fun toggleAvailable() = copy(isAvailable = !isAvailable)
}
