package com.dravono.apps.feature.myvisits.meet

import java.util.Date
import java.util.TimeZone

/**
 * The device's time zone as short text, e.g. "CET".
 */
class DeviceTimezoneTextGenerator {

    fun getTimezoneText(): String? = TimeZone.getDefault().let { it.getDisplayName(it.inDaylightTime(Date()), TimeZone.SHORT) }
}
