/*
 * Search is in one of three states: Idle, Empty, or Results carrying a list of locations.
 */
package com.dravono.apps.maps

sealed class SearchState {
    object Idle : SearchState()
    object Empty : SearchState()
    data class Results(val results: List<SearchLocation>) : SearchState()
}
