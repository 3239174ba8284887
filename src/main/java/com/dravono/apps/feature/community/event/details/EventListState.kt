/*
 * Closed set of payload-free event-list states: loading, error or empty.
 */
package com.dravono.apps.feature.community.event.details

sealed class EventListState {

    object Loading : EventListState()
    object Error : EventListState()
    object Empty : EventListState()
}
