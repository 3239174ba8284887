/*
 * Describes the three picker layouts: none, one date with its slots, or a calendar spanning
 * several dates with the slots of the selected date.
 */
package com.dravono.apps.feature.myvisits.meet

sealed class SlotPickerState {
    object Unavailable : SlotPickerState()

    data class OneDayAvailable(
        val header: DateHeaderItem,
        val slots: SlotsGroup,
        val timezoneText: String?
    ) : SlotPickerState()

    data class MultipleDaysAvailable(
        val calendar: CalendarState,
        val header: DateHeaderItem,
        val timezoneText: String?,
        val slots: SlotsGroup
    ) : SlotPickerState()
}
