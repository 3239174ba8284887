/*
 * A TrackingEvent holding eventId, planningId and a duration kept as text.
 */
package com.dravono.apps.tracking.event

data class PlanningStreamStop(
    val eventId: String,
    val planningId: String,
    val duration: String
) : TrackingEvent()
