/*
 * Bundles a route with its current step number, header state and the texts shown by
 * DirectionsViewBinder.
 */
package com.dravono.apps.maps

import com.quadarix.mapssdk.Route

data class RouteController(
    val route: Route,
    val currentStep: Int,
    val header: StepHeader,
    val details: RouteDetailsTexts
)
