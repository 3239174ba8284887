package com.dravono.apps.core.data.db.room.model.event

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.event.TimezoneSettings

/**
 * A row of the Event table of AppDatabase. type is stored by constant name and tabs as a JSON list.
 */
@Entity
data class Event(
    @PrimaryKey val id: String,
    val title: String,
    val type: EventType,
    val timezone: String?,
    val tabs: List<MyVisitTabType>,
    val isAdmin: Boolean,
    val isAttending: Boolean,
    val canRegister: Boolean,
    val registrationUrl: String?,
    val toggledTimezoneDisplay: Boolean,
    val isDefaultSetting: Boolean
) : TimezoneSettings {
    override fun isDeviceTimezone(): Boolean = toggledTimezoneDisplay
}
