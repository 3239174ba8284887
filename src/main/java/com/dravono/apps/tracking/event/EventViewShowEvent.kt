/*
 * A TrackingEvent holding eventId and viewId strings, compared by value.
 */
package com.dravono.apps.tracking.event

data class EventViewShowEvent(
    val eventId: String,
    val viewId: String
) : TrackingEvent()
