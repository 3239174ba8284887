/*
 * Picks which of the list or the no-results view the picker shows, if either.
 */
package com.dravono.apps.maps.route

import com.dravono.apps.maps.SearchLocation

sealed class BottomListState {
    object Idle : BottomListState()
    object NoResults : BottomListState()
    data class Results(val results: List<SearchLocation>) : BottomListState()
}
