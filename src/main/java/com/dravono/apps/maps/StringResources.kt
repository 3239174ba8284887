/*
 * Gathers the map screens' string resource ids under one object so callers read them by name; each
 * property holds only the id, not the text.
 */
package com.dravono.apps.maps

/**
 * String ids of the map screens.
 */
object StringResources {
    val levelLabel = R.string.maps_level_label
    val from = R.string.maps_from
    val to = R.string.maps_to
    val distanceUnit = R.string.maps_distance_unit
    val calculatingRoute = R.string.maps_calculating_route
    val directions = R.string.maps_directions
    val routeError = R.string.maps_route_error
    val routeTitle = R.string.maps_route_title
    val googleApiKey = R.string.maps_google_api_key
}
