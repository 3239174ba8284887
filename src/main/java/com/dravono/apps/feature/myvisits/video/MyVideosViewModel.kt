/*
 * Loads an event's plannings page by page as programs and keeps the list in step with bookmark
 * changes. While a page loads, ClassNameKey placeholders are appended as shimmer rows; they are
 * removed again when items are published or an error arrives. Bookmark toggles and external
 * bookmark events both end in onProgramUpdated, which swaps the matching program in the current
 * state. setup must run first, because nextPageSource reads the event id.
 */
package com.dravono.apps.feature.myvisits.video

import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.ClassNameKey
import app.agenda.ui.Program
import app.agenda.ui.ProgramItem
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.android.coreapi.PlanningsQuery
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.base.list.PagingViewModel
import extensions.listOfCopies
import app.logging.Logger
import app.paging.CursorPaginatedResponse

class MyVideosViewModel(
    private val bookmarkProgramUseCase: BookmarkToggleUseCase
) : PagingViewModel<ProgramItem, ListState<ProgramItem>>() {

    private val initialState = ListState<ProgramItem>(emptyList())

    fun setup(eventId: String) {
        updateEventId(eventId)
    }

    override fun nextPageSource() =
        eventsRepository.getPlannings(requireEventId(), currentKey)
            .map {
                toProgramList(it)
            }

    private fun toProgramList(data: PlanningsQuery.Data): CursorPaginatedResponse<ProgramItem> {
        // Null nodes and nodes without programBasicInfo are skipped, so a page can yield fewer
        // programs than it has nodes.
        val programs = data.core_plannings?.nodes.orEmpty().mapNotNull {
            it?.fragments?.programBasicInfo?.let { Program.fromBasicInfo(it) }
        }

        return CursorPaginatedResponse.fromItems<ProgramItem>(programs)
    }

    override fun createState(): ListState<ProgramItem> {
        return initialState
    }

    override fun observeStates() {
        super.observeStates()

        addDisposable(eventsRepository.getProgramBookmarks()
            .subscribeBy(onNext = ::onProgramBookmarked))
    }

    override fun onNextPageStart() {
        super.onNextPageStart()

        var newItems = state.items

        // Append loading placeholders unless the list already ends with them
        if (newItems.lastOrNull() !is ClassNameKey) {
            // A reload shows five shimmer rows and a further page shows one: loading the next page
            // after [P1, P2] gives [P1, P2, placeholder].
            val itemsCount = if (isReloading) 5 else 1
            newItems = newItems + listOfCopies(ClassNameKey, itemsCount)
        }

        postStateImmediately(ListState(newItems, isReloading))
    }

    override fun publishItems(items: List<ProgramItem>) {
        // Drop the loading placeholders
        val filtered = items.filterNot { it is ClassNameKey }
        postStateImmediately(ListState(filtered))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching my videos!")

        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        val filtered = state.items.filterNot { it is ClassNameKey }
        // Rows that were already loaded stay visible alongside the error; only the placeholders
        // are removed.
        postStateImmediately(ListState(filtered, errorMessage = errorMessage))
    }

    fun bookmarkProgram(program: Program) {
        // The toggle runs on the IO scheduler. Each emitted program replaces its copy in the list,
        // and a failure only sets an error message.
        addDisposable(bookmarkProgramUseCase.toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onNext = ::onProgramUpdated,
                onError = ::onProgramBookmarkError
            ))
    }

    private fun onProgramBookmarked(event: Pair<String, Boolean>) {
        val programId = event.first
        val isBookmarked = event.second

        // Events are (program id, bookmarked) pairs, and an id that is not in the current list is
        // ignored. Only the first match is copied, but onProgramUpdated then replaces every
        // Program with that id.
        state.items.filterIsInstance<Program>()
            .firstOrNull { it.id == programId }
            ?.let {
                onProgramUpdated(it.copy(isBookmarked = isBookmarked))
            }
    }

    private fun onProgramUpdated(program: Program) {
        val updatedItems = state.items.map { item ->
            if (item is Program && item.id == program.id) {
                program
            } else {
                item
            }
        }.toList()

        // Clearing errorMessage removes any earlier error once a program update succeeds.
        postStateImmediately(state.copy(items = updatedItems, errorMessage = null))
    }

    private fun onProgramBookmarkError(error: Throwable) {
        Logger.d(error, "Error bookmarking program!")

        val errorMessage = exceptionHandler.getErrorMessage(error)
        postState(state.copy(errorMessage = errorMessage), error)
    }

    override fun notifyItemsInserted(startingIndex: Int, count: Int) {
        // Nothing to do
    }
}
