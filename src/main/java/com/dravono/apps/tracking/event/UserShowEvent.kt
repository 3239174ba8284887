/*
 * Analytics event carrying an event id and a user id.
 */
package com.dravono.apps.tracking.event

data class UserShowEvent(
    val eventId: String,
    val userId: String
) : TrackingEvent()
