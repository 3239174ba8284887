/*
 * Models the map screen as one of four states; only MapWithBoundaries carries data.
 */
package com.dravono.apps.maps

import com.google.android.gms.maps.model.LatLngBounds

sealed class EventState {
    /**
     * Floor, place details and route start null and search starts idle unless set.
     */
    data class MapWithBoundaries(
        val toolbarTitle: String,
        val viewBounds: LatLngBounds?,
        val showSearchBar: Boolean,
        val selectedFloor: Int? = null,
        val selectionDetails: PlaceDetailsState? = null,
        val routeController: RouteController? = null,
        val searchState: SearchState = SearchState.Idle,
    ) : EventState()

    object IdleMapState : EventState()
    object HiddenMapState : EventState()
    object LoadingMapState : EventState()
}
