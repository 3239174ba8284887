/*
 * A TrackingEvent with the same three strings as ExhibitorAdvertisementOpenEvent.
 */
package com.dravono.apps.tracking.event

data class ExhibitorAdvertisementShowEvent(
    val eventId: String,
    val exhibitorId: String,
    val informationId: String
) : TrackingEvent()
