package com.dravono.apps.core.data

import app.data.DatabaseRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import scheduler.SchedulerProvider
import androidx.collection.LruCache
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger

/**
 * Keeps up to 100 events in an in-memory LRU cache that is filled from the database.
 */
class EventRepository(
        private val db: DatabaseRepository,
        private val schedulerProvider: SchedulerProvider
) {
    companion object {
        private const val CACHE_MAX_EVENTS = 100
    }

    /**
     * Adding a 101st event evicts the least recently used one.
     */
    private val cache = LruCache<String, Event>(CACHE_MAX_EVENTS)

    init {
        // concat subscribes to the change stream only after the initial list source completes. An
        // error ends both sources and stops cache updates.
        Flowable.concat(
                        db.observeEventList(CACHE_MAX_EVENTS).flatMapPublisher { it.toFlowable() },
                        db.observeEventsFlow()
                )
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                        onError = { error ->
                            Logger.d(error, "Error loading events from database")
                        },
                        onNext = { event -> cache.put(event.id, event) }
                )
    }

    private fun List<Event>.toFlowable(): Flowable<Event> = Flowable.fromIterable(this)

    /**
     * Loads an event from the database and stores it in the [cache].
     */
    fun get(eventId: String): Maybe<Event> = db.observeEvent(eventId).doOnSuccess { cache.put(eventId, it) }

    /**
     * Returns the event held in the [cache], if any. A [prefetchEvent] call is started first,
     * so the cached value is refreshed in the background.
     */
    fun getCachedEvent(eventId: String): Event? {
        // Returns what the cache holds right now. The prefetch lands later, so an id that is not
        // yet cached returns null on the first call.
        prefetchEvent(eventId)
        return cache.get(eventId)
    }

    /**
     * Loads an event into the [cache] in the background. Use [get] to observe the loaded event,
     * otherwise use [getCachedEvent].
     */
    fun prefetchEvent(eventId: String) {
        get(eventId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                        onError = { error -> Logger.d(error, "Error loading event: $eventId") },
                        )
    }
}
