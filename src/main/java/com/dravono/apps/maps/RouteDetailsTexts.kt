/*
 * Holds the four prepared strings DirectionsViewBinder writes into the carousel's text views.
 */
package com.dravono.apps.maps

data class RouteDetailsTexts(
    val fromText: String,
    val toText: String,
    val distanceText: String,
    val durationText: String
)
