/*
 * Lets a type expose an Event, which may be null.
 */
package app.activity

import com.dravono.apps.core.data.db.room.model.event.Event

interface EventProvider {

    val event: Event?
}
