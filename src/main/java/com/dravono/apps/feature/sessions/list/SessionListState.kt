package com.dravono.apps.feature.sessions.list

import app.agenda.ui.ProgramItem
import com.dravono.apps.core.ui.base.list.PagingState

/**
 * The sessions of one day or aggregation. scrollPosition is set once, on the first page of
 * today's list: the row of the first session that has not ended yet.
 */
data class SessionListState(
    override val items: List<ProgramItem> = emptyList(),
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null,
    val scrollPosition: Int? = null
) : PagingState<ProgramItem>
