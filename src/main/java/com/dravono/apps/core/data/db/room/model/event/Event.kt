package com.dravono.apps.core.data.db.room.model.event

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.event.TimezoneSettings
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo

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

    companion object {
        /**
         * A fresh row for a fetched event: the timezone display is not toggled and stays the default.
         */
        fun from(info: EventBasicInfo): Event = Event(
            info.id,
            info.title,
            EventType.values().firstOrNull { it.name == info.type } ?: EventType.PHYSICAL,
            info.timezone,
            info.contents.views.mapNotNull { it.fragments.myVisitEventView }.flatMap { it.tabs }
                .mapNotNull { tab -> MyVisitTabType.values().firstOrNull { it.name == tab } },
            info.userStatus?.isAdmin ?: false,
            info.userStatus?.isAttending ?: false,
            info.canRegister ?: false,
            info.ticketUrl,
            false,
            true
        )

        /**
         * The event query carries no type, timezone or registration link: those take their plain
         * values.
         */
        fun fromEventQuery(data: EventQuery.Data): Event = Event(
            data.core_event.id,
            data.core_event.title.orEmpty(),
            EventType.PHYSICAL,
            null,
            data.core_event.contents.views.mapNotNull { it.fragments.myVisitEventView }.flatMap { it.tabs }
                .mapNotNull { tab -> MyVisitTabType.values().firstOrNull { it.name == tab } },
            data.core_event.userStatus?.isAdmin ?: false,
            data.core_event.userStatus?.isAttending ?: false,
            data.core_event.canRegister ?: false,
            null,
            false,
            true
        )
    }
}
