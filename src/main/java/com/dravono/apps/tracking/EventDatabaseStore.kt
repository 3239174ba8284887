package com.dravono.apps.tracking

import analytics.TrackingRequest

/**
 * Keeps tracking requests until they are sent. AnalyticsTracker hands every event to store.
 */
interface EventDatabaseStore {
    fun store(request: TrackingRequest)

    fun flushEvents()

    fun flushPending()
}
