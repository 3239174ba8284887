/*
 * Produces the timezone label shown by the slot picker, asking the repository for the selected
 * event on each call and choosing the device label or the event's own timezone.
 */
package com.dravono.apps.feature.myvisits.meet

import com.dravono.apps.core.data.EventRepository2 as EventsRepository

class TimezoneTextFormatter(
    private val eventsRepository: EventsRepository,
    private val deviceTimezoneTextGenerator: DeviceTimezoneTextGenerator
) {

    private fun getCurrentEvent() = eventsRepository.getSelectedEvent()

    private fun isDeviceTimezone(): Boolean = getCurrentEvent()?.isDeviceTimezone() == true

    fun getTimezoneText(): String? {
        val timezone = if (isDeviceTimezone()) {
            deviceTimezoneTextGenerator.getTimezoneText()
        } else {
            getCurrentEvent()?.timezone
        }
        // Wraps the value in parentheses, so "UTC" becomes "(UTC)"; a null value stays null.
        return timezone?.let { "($it)" }
    }
}
