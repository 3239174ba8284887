/*
 * Keeps RTM membership in step with the selected event: on each change of the selected event id,
 * it leaves the previously joined event and joins the new one.
 */
package com.dravono.apps.android.ui

import com.dravono.apps.core.data.EventRepository2
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.callback.RtmEventRepository
import io.reactivex.rxjava3.disposables.Disposable

class EventRtmTracker(
    private val eventsRepository: EventRepository2,
    private val rtmEventRtmRepository: RtmEventRepository,
) {
    private var subscription: Disposable? = null
    /**
     * The event id currently joined, or null when none; the next change leaves it.
     */
    private var currentValue: String? = null

    fun startObserving() {
        // Disposing first means a repeated call does not leave two subscriptions joining and
        // leaving.
        subscription?.dispose()
        subscription = eventsRepository.observeSelectedEventId().distinctUntilChanged().subscribeBy {
            // An empty selection gives null, so the old event is left and nothing is joined.
            val newId = it.orNull()
            // If we're already connected elsewhere, leave it
            currentValue?.let { value -> rtmEventRtmRepository.leave(value) }
            // If we want to join
            newId?.let { eventId -> rtmEventRtmRepository.join(eventId) }
            currentValue = newId
        }
    }

}
