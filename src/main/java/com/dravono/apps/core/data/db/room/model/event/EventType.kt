package com.dravono.apps.core.data.db.room.model.event

/**
 * How an event takes place. Stored in the `type` column of the Event table by constant name.
 */
enum class EventType {
    PHYSICAL,
    VIRTUAL,
    HYBRID;

    companion object {
        fun fromValue(value: String?): EventType? = values().firstOrNull { it.name == value }
    }
}
