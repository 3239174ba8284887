/*
 * Callback that receives a computed route along with its start and end locations.
 */
package com.dravono.apps.maps.route

import com.quadarix.mapssdk.MPLocation
import com.quadarix.mapssdk.Route

interface RouteListener {
    fun onRouteFound(
        fromLocation: MPLocation,
        toLocation: MPLocation,
        route: Route,
    )
}
