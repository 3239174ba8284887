/*
 * A value-compared TrackingEvent holding eventId, viewId and the query text.
 */
package com.dravono.apps.tracking.event

data class ProductsViewQueryEvent(
    val eventId: String,
    val viewId: String,
    val query: String
) : TrackingEvent()
