/*
 * Tells whether an event type is virtual: only VIRTUAL counts, and HYBRID counts as not virtual.
 */
package app.event

import com.dravono.apps.core.data.db.room.model.event.EventType

object EventTypeChecker {

    fun isVirtual(type: EventType): Boolean {
        return when (type) {
            EventType.PHYSICAL, EventType.HYBRID -> false
            EventType.VIRTUAL -> true
        }
    }
}
