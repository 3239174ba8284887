package com.dravono.apps.android.ui

import com.dravono.apps.core.data.EventsRepository
import observers.observe
import app.callback.RtmEventRepository
import ti.c_2

class EventRtmTracker(
    private val eventsRepository: EventsRepository,
    private val rtmEventRtmRepository: RtmEventRepository,
) {
    private var subscription: c_2? = null
    private var currentValue: String? = null

    fun startObserving() {
        // Disposing the previous subscription lets this be called again without a second observer
        // joining events.
        subscription?.dispose()
        subscription = eventsRepository.observeSelectedEvent().u().observe {
            val newId = it.orNull()
            // If we're already connected elsewhere, leave it
            currentValue?.let { value -> rtmEventRtmRepository.leave(value) }
            // If we want to join
            newId?.let { eventId -> rtmEventRtmRepository.join(eventId) }
            // Recorded so the next emission leaves this event. A null id leaves the current event
            // and joins none.
            currentValue = newId
        }
    }

}
