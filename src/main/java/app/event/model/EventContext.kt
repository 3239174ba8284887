/*
 * Bundles an event query result with an Event; BadgeScanEligibility reads only the query part.
 */
package app.event.model

import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.core.data.db.room.model.event.Event

class EventContext(
        val data: EventQuery.Data,
        val event: Event
)
