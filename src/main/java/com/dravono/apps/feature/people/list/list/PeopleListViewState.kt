/*
 * Immutable state for the people list: items, refresh and error fields from PagingState,
 * matchmaking availability, attendee visibility and a transient status message.
 */
package com.dravono.apps.feature.people.list.list

import app.people.ScreenKey
import com.dravono.apps.core.ui.base.list.PagingState

data class PeopleListViewState(
    override val items: List<ScreenKey> = emptyList(),
    override val isRefreshing: Boolean = false,
    val isMatchmakingEnabled: Boolean = false,
    override val errorMessage: String? = null,
    val isVisible: Boolean = false,
    val message: String? = null
) : PagingState<ScreenKey>
