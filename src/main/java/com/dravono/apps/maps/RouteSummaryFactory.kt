/*
 * Turns two locations and a route into display texts: origin and destination prefixed with
 * localized words, distance with a unit suffix, and the duration formatted from seconds by
 * DurationFormatter.
 */
package com.dravono.apps.maps

import android.content.Context
import com.quadarix.mapssdk.MPLocation
import com.quadarix.mapssdk.Route
import formatting.DurationFormatter
import org.threeten.bp.Duration
import resources.StringResourceProvider

class RouteSummaryFactory(
    private val stringResourceProvider: StringResourceProvider,
    private val context: Context
) {
    fun createSummary(fromLocation: MPLocation, toLocation: MPLocation, route: Route): RouteDetailsTexts {
        val from = "${stringResourceProvider.getString(StringResources.from)} ${fromLocation.name}"
        // Only the first character of the localized word is uppercased, so "to" becomes "To" while
        // the rest is left unchanged.
        val to = "${stringResourceProvider.getString(StringResources.to).replaceFirstChar { it.uppercase() }} ${toLocation.name}"
        // Distance is printed exactly as the route reports it, with no rounding or unit conversion
        // here.
        val distance = "${route.distance} ${stringResourceProvider.getString(StringResources.distanceUnit)}"
        val time = getFormattedDuration(route.duration.toLong())
        return RouteDetailsTexts(from, to, distance, time)
    }

    private fun getFormattedDuration(seconds: Long): String {
        // Duration built from the route's travel time in seconds
        val duration = Duration.ofSeconds(seconds)
        return DurationFormatter.format(duration, context)
    }
}
