/*
 * Identifies a session by id, name and start time; a null eventInfo makes SessionActivity2.event
 * null too.
 */
package app.activity

import org.threeten.bp.ZonedDateTime as DateTime
import com.dravono.apps.core.data.db.room.model.event.Event

data class SessionInfo(
    val id: String,
    val name: String,
    val beginsAt: DateTime,
    val eventInfo: Event?
)
