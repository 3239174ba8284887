/*
 * A TrackingEvent holding eventId and sponsorId strings, compared by value.
 */
package com.dravono.apps.tracking.event

data class SponsorOpenEvent(
    val eventId: String,
    val sponsorId: String
) : TrackingEvent()
