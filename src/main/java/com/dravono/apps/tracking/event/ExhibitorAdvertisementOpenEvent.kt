/*
 * A value-compared TrackingEvent holding eventId, exhibitorId and informationId strings.
 */
package com.dravono.apps.tracking.event

data class ExhibitorAdvertisementOpenEvent(
    val eventId: String,
    val exhibitorId: String,
    val informationId: String
) : TrackingEvent()
