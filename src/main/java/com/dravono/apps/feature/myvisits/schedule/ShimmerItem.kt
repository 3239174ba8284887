package com.dravono.apps.feature.myvisits.schedule

/**
 * A loading placeholder row of the schedule.
 */
object ShimmerItem : ScheduleItem()
