/*
 * The snapshot render applies in one pass: both field texts, the avoid-stairs flag and the list
 * mode.
 */
package com.dravono.apps.maps.route

data class DirectionsPickerState(
    val fromText: String,
    val toText: String,
    val avoidStairs: Boolean,
    val bottomListState: BottomListState,
)
