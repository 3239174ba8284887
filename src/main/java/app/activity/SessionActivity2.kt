/*
 * Derives event from sessionInfo.eventInfo, so session activities supply sessionInfo instead of
 * overriding event.
 */
package app.activity

import com.dravono.apps.core.data.db.room.model.event.Event

interface SessionActivity2 : ActivityItem, EventProvider {
    override val event: Event?
        get() = sessionInfo.eventInfo

    val sessionInfo: SessionInfo
}
