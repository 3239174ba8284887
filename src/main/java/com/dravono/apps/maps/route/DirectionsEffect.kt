/*
 * One-time events for the picker: a snackbar message from a string resource, or a found route with
 * both endpoints, which closes the picker.
 */
package com.dravono.apps.maps.route

import androidx.annotation.StringRes

import com.quadarix.mapssdk.MPLocation
import com.quadarix.mapssdk.Route

sealed class DirectionsEffect {
    data class ShowSnackBar(@StringRes val messageRes: Int) : DirectionsEffect()
    data class ShowRoute(
        val fromLocation: MPLocation,
        val toLocation: MPLocation,
        val route: Route
    ) : DirectionsEffect()
}
