/*
 * Holds a join-company paging screen's header items, refresh and joining progress, join
 * completion, and an optional error message.
 */
package com.dravono.apps.feature.people.company

import com.dravono.apps.core.ui.base.list.PagingState

data class JoinCompanyViewState(
    override val items: List<HeaderItem> = emptyList(),
    override val isRefreshing: Boolean = false,
    val isJoining: Boolean = false,
    val joined: Boolean = false,
    override val errorMessage: String? = null
) : PagingState<HeaderItem>
