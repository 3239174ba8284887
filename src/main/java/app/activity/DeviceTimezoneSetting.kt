/*
 * Supplies a fixed device-timezone flag to TimezoneSettings consumers.
 */
package app.activity

import app.event.TimezoneSettings

class DeviceTimezoneSetting(private val deviceTimezone: Boolean) : TimezoneSettings {
    override fun isDeviceTimezone(): Boolean {
        return deviceTimezone
    }
}
