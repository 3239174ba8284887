/*
 * A TrackingEvent holding eventId and documentId strings, compared by value.
 */
package com.dravono.apps.tracking.event

data class DocumentOpenEvent(
    val eventId: String,
    val documentId: String
) : TrackingEvent()
