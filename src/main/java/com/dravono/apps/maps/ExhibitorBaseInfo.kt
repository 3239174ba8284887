/*
 * Holds the pair of ids that identify an exhibitor within an event.
 */
package com.dravono.apps.maps

data class ExhibitorBaseInfo(
    val exhibitorId: String,
    val eventId: String
)
