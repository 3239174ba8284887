/*
 * A TrackingEvent holding eventId, informationId and clickedOn strings, compared by value.
 */
package com.dravono.apps.tracking.event

data class AdvertisementOpenEvent(
    val eventId: String,
    val informationId: String,
    val clickedOn: String
) : TrackingEvent()
