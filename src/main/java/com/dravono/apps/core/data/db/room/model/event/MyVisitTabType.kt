package com.dravono.apps.core.data.db.room.model.event

/**
 * A tab of the my visits screen. An event's tabs are stored as a JSON list of constant names in the
 * `tabs` column of the Event table.
 */
enum class MyVisitTabType {
    SCHEDULE,
    MEETINGS,
    PEOPLE,
    PRODUCTS,
    BRAVANO,
    MY_VIDEOS
}
