/*
 * A TrackingEvent holding eventId and productId strings, compared by value.
 */
package com.dravono.apps.tracking.event

data class ProductShowEvent(
    val eventId: String,
    val productId: String
) : TrackingEvent()
