/*
 * A TrackingEvent holding eventId and planningId strings, compared by value.
 */
package com.dravono.apps.tracking.event

data class PlanningStreamStart(
    val eventId: String,
    val planningId: String
) : TrackingEvent()
