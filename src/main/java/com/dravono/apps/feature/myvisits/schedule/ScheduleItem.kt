/*
 * Sealed base of schedule entries; start and end times default to null.
 */
package com.dravono.apps.feature.myvisits.schedule

import org.threeten.bp.ZonedDateTime as DateTime

sealed class ScheduleItem {

    open val startTime: DateTime? = null
    open val endTime: DateTime? = null
}
