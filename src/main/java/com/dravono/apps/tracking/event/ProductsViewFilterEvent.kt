/*
 * A value-compared TrackingEvent holding eventId, viewId and fieldValueId strings.
 */
package com.dravono.apps.tracking.event

data class ProductsViewFilterEvent(
    val eventId: String,
    val viewId: String,
    val fieldValueId: String
) : TrackingEvent()
