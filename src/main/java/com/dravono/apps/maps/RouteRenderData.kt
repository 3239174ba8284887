/*
 * Pairs a directions renderer with its route; the renderer is public, while the route is exposed
 * only through getRoute.
 */
package com.dravono.apps.maps

import com.quadarix.mapssdk.MPDirectionsRenderer
import com.quadarix.mapssdk.Route

class RouteRenderData(
    val renderer: MPDirectionsRenderer,
    private val route: Route
) {
    fun getRoute(): Route {
        return route
    }
}
