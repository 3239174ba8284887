/*
 * A TrackingEvent holding eventId and exhibitorId strings, compared by value.
 */
package com.dravono.apps.tracking.event

data class ExhibitorShowEvent(
    val eventId: String,
    val exhibitorId: String
) : TrackingEvent()
