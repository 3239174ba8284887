/*
 * A TrackingEvent holding only an eventId string, compared by value.
 */
package com.dravono.apps.tracking.event

data class EventShowEvent(
    val eventId: String
) : TrackingEvent()
