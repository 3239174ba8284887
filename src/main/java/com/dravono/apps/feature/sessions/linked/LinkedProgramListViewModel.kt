/*
 * Pages through the sessions linked to one session and bookmarks them. setFilterId must be called
 * before the first page, because nextPageSource reads the lateinit programId. Each new page is
 * merged with the rows already loaded, deduplicated by id and regrouped by aggregation text, so
 * headers are rebuilt on every merge. A bookmark toggle replaces the matching row in place.
 */
package com.dravono.apps.feature.sessions.linked

import aggregation.AggregationTextValue
import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.Header
import app.agenda.ui.Program
import app.agenda.ui.ProgramItem
import app.logging.Logger
import app.paging.CursorPaginatedResponse
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import resources.ResourceIds
import resources.StringResourceProvider

/**
 * The sessions linked to one session, grouped under their aggregation text when there are several.
 */
class LinkedProgramListViewModel(
    private val bookmarkProgramUseCase: BookmarkToggleUseCase,
    private val stringResourceProvider: StringResourceProvider
) : BaseListViewModel<ProgramItem>() {

    private lateinit var programId: String

    fun setFilterId(filterId: String) {
        programId = filterId
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<ProgramItem>> =
        eventsRepository.getLinkedPlannings(programId, currentKey).map { data ->
            val plannings = data.linkedPlannings
            // Builds the paged response from the page info, the mapped sessions and the total
            // count.
            plannings.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(
                plannings.nodes.map<_, ProgramItem> { Program.fromBasicInfo(it.fragments.programBasicInfo) },
                plannings.totalCount
            )
        }

    /**
     * Only Program rows are kept, so the old headers are dropped and rebuilt, and the first row
     * with a given id wins. For example, sessions tagged A, A and untagged become Header(A), two
     * sessions, then the other-sessions header and one session.
     */
    override fun mergeItems(current: List<ProgramItem>, new: List<ProgramItem>): List<ProgramItem> {
        val groups = (current.asSequence() + new).filterIsInstance<Program>().distinctBy { it.id }
            .groupBy { (it.aggregation as? AggregationTextValue)?.text }
        // With zero or one group, the result is a flat list with no header.
        if (groups.size < 2) return groups.values.flatten()
        return groups.flatMap { (title, programs) ->
            listOf(Header(title ?: stringResourceProvider.getString(ResourceIds.otherSessions))) + programs
        }
    }

    override fun onPageError(exception: Throwable) {
        Logger.d(exception, "Error fetching linked sessions")
        postState(state.copy(isRefreshing = false, errorMessage = exceptionHandler.getErrorMessage(exception)))
    }

    /**
     * On success, only the Program with the updated id is replaced; on error, the items stay and
     * only the message is set.
     */
    fun toggleAttendance(program: Program) {
        addDisposable(
            bookmarkProgramUseCase.toggleBookmark(program)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onError = { postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(it)), it) },
                    onNext = { updated -> postState(state.copy(items = state.items.map { if (it is Program && it.id == updated.id) updated else it })) }
                )
        )
    }
}
