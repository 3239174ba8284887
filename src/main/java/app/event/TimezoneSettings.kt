/*
 * Declares a single boolean query on the timezone setting, which implementations answer in their
 * own way.
 */
package app.event

interface TimezoneSettings {

    fun isDeviceTimezone(): Boolean
}
