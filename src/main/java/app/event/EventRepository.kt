package app.event

import com.dravono.apps.core.data.db.room.model.event.Event
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface EventRepository {

    fun clearEvents(): Completable

    fun findEventById(eventId: String): Maybe<Event>

    fun observeEvents(): Flowable<Event>

    /**
     * The page result is a list, empty when no event is stored (RxJava 3 emits no null).
     */
    fun loadEventsPage(eventId: Int): Single<List<Event>>

    fun saveEvent(event: Event): Completable
}
