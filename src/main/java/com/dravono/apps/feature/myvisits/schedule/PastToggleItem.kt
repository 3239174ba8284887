package com.dravono.apps.feature.myvisits.schedule

/**
 * The row that switches past sessions and meetings on or off; isPast is its current state.
 */
data class PastToggleItem(val isPast: Boolean) : ScheduleItem()
