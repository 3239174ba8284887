/*
 * Carries the venue, event, optional exhibitor and title used to open a map.
 */
package com.dravono.apps.maps

data class MapInitData(
    val venueId: String,
    val exhibitorId: String?,
    val eventId: String,
    val title: String
)
