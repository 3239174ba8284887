package com.dravono.apps.feature.myvisits.meet

/**
 * A day heading in the slot picker; date is the day already formatted for display.
 */
data class DateHeaderItem(val date: String) : SlotPickerBaseState()
