/*
 * Day header row in the meeting list. Its id is its display text, so two headers with equal text
 * share one id.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import com.dravono.apps.core.ui.base.HasId
import header.HeaderContent
import org.threeten.bp.LocalDate as LocalDateValue

data class HeaderItem(override val text: String,
                      val day: LocalDateValue,
                      val toggleButtonState: ToggleButtonState
) : MeetingListItem(), HeaderContent, HasId {

    override val id: String
        get() = text
}
