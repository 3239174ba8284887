/*
 * Ids the fragment hands to RouteViewModel.Factory when it creates its view model.
 */
package com.dravono.apps.maps.route

data class DirectionsInitData(
    val destinationLocationId: String,
    val venueId: String
)
