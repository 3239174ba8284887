package com.dravono.apps.feature.myvisits.meet

/**
 * The day above a group of meeting slots, already formatted.
 */
data class DateHeaderItem(val date: String) : SlotPickerBaseState()
