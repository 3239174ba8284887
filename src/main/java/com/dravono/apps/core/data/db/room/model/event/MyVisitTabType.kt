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
    MY_VIDEOS;

    companion object {
        /** The tab named by the server (a constant name); null for a tab this app does not show. */
        fun fromTab(tab: String): MyVisitTabType? = entries.find { it.name == tab }
    }
}
