/*
 * A TrackingEvent holding eventId, informationId, clickedOn and a duration kept as text.
 */
package com.dravono.apps.tracking.event

data class AdvertisementShowEvent(
    val eventId: String,
    val informationId: String,
    val clickedOn: String,
    val duration: String
) : TrackingEvent()
