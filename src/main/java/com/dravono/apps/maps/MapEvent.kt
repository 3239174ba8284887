/*
 * Lists the one-off actions the map screen can emit: clearing or resetting the map, moving it to
 * given bounds, selecting a place with or without animation, opening exhibitor or directions
 * screens, and dismissing directions. Being sealed, it lets a when over these cases be exhaustive.
 */
package com.dravono.apps.maps

import com.google.android.gms.maps.model.LatLngBounds
import com.quadarix.mapssdk.MPLocation

sealed class MapEvent {
    object ClearSelectionEvent : MapEvent()
    data class MoveMapEvent(val viewBounds: LatLngBounds) : MapEvent()

    data class SelectPLace(
        val animate: Boolean,
        val location: MPLocation
    ) : MapEvent()

    data class StartExhibitorScreen(
        val exhibitorId: String,
        val eventId: String
    ) : MapEvent()

    data class OpenDirectionsScreen(
        val destinationPlaceId: String,
        val venueId: String
    ) : MapEvent()

    object DismissDirectionsEvent : MapEvent()
    object ResetMapEvent : MapEvent()
}
