package app.event

import com.dravono.apps.core.data.db.room.model.event.Event
import si.b_2
import si.f_2
import si.j_2
import si.s_2

interface EventRepository {

    fun clearEvents(): b_2

    fun findEventById(eventId: String): j_2<Event>

    fun observeEvents(): f_2<Event>

    /**
     * The page result is nullable, so callers must handle null as well as an empty list.
     */
    fun loadEventsPage(eventId: Int): s_2<List<Event>?>

    fun saveEvent(event: Event): b_2
}
