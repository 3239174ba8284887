package com.dravono.apps.maps

/**
 * Drawable ids of the map screens.
 */
object DrawableResources {
    val directionsIcon = R.drawable.maps_directions
}
