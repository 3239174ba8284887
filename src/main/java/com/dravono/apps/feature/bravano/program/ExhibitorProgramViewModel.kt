/*
 * Loads an exhibitor's programs page by page and keeps them as one list without duplicates, sorted
 * by start time, with current bookmark flags. setup must run before the first page is fetched,
 * because nextPageSource reads the exhibitor id and format it stores. Placeholder rows are
 * appended while a page loads, dropped on a page error, and dropped by mergeItems, which keeps
 * only Program rows. Bookmark changes arrive both from the toggle result and from the repository's
 * bookmark stream, and each replaces the matching row in place.
 */
package com.dravono.apps.feature.bravano.program

import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.ClassNameKey
import app.agenda.ui.Program
import app.agenda.ui.ProgramItem
import android.content.Context
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import com.dravono.apps.core.ui.base.list.ListState
import app.datetime.DatePatternFactory
import util.repeated
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger
import app.paging.CursorPaginatedResponse

class ExhibitorProgramViewModel constructor(
    context: Context,
    private val bookmarkProgramUseCase: BookmarkToggleUseCase
) : BaseListViewModel<ProgramItem>() {

    override fun createState(): ListState<ProgramItem> = ListState(emptyList())

    private val dateFormatter = DatePatternFactory.createFormatter(context, "EEE, MMM dd")

    /**
     * Reading this before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var exhibitorId: String
    /**
     * Stays null until setup; null falls into the else branch of nextPageSource.
     */
    private var format: ProgramFormat? = null

    private fun toProgramItems(response: CursorPaginatedResponse<ProgramBasicInfo>): CursorPaginatedResponse<ProgramItem> =
        response.mapNotNull { Program.fromBasicInfo(it) }

    private fun onProgramBookmarkError(error: Throwable) {
        Logger.d(error, "Error bookmarking program!")
        val message = exceptionHandler.getErrorMessage(error)
        // The list stays as it is; only the error message is set.
        postState(state.copy(errorMessage = message), error)
    }

    /**
     * The pair holds the program id and its new bookmark flag; ids not in the current list are
     * ignored.
     */
    private fun onProgramBookmarked(bookmark: Pair<String, Boolean>) {
        val programId = bookmark.first
        val bookmarked = bookmark.second
        val existing = state.items.filterIsInstance<Program>().find { it.id == programId }
        existing?.let { program -> onProgramUpdated(program.copy(isBookmarked = bookmarked)) }
    }

    /**
     * Every Program with a matching id is replaced at its position, and any earlier error message
     * is cleared.
     */
    private fun onProgramUpdated(updated: Program) {
        val list = state.items.map {
            if (it is Program && it.id == updated.id) {
                updated
            } else {
                it
            }
        }
        postState(state.copy(items = list, errorMessage = null))
    }

    fun setup(exhibitorId: String, format: ProgramFormat) {
        this.exhibitorId = exhibitorId
        this.format = format
    }

    fun bookmarkProgram(program: Program) {
        // The toggle runs on the io scheduler, and each emitted program replaces its row.
        addDisposable(
            bookmarkProgramUseCase.toggleBookmark(program)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onProgramBookmarkError, onNext = ::onProgramUpdated)
        )
    }

    fun onPageRequested(page: Int, limit: Int) {
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<ProgramItem>> {
        // ON_DEMAND asks only for on-demand sessions; any other format, including null, asks for
        // the other four formats.
        val formats = when (format) {
            ProgramFormat.ON_DEMAND -> listOf(ProgramFormat.toPlanningFormat(ProgramFormat.ON_DEMAND))
            else -> listOf(
                ProgramFormat.toPlanningFormat(ProgramFormat.ROUNDTABLE),
                ProgramFormat.toPlanningFormat(ProgramFormat.PRE_RECORDED),
                ProgramFormat.toPlanningFormat(ProgramFormat.PHYSICAL),
                ProgramFormat.toPlanningFormat(ProgramFormat.LIVE_STREAM)
            )
        }
        // currentKey is the cursor for the next page, and each page holds up to 30 programs.
        return eventsRepository.getExhibitorPrograms(exhibitorId, currentKey, limit = 30, formats).map { toProgramItems(it) }
    }

    override fun mergeItems(current: List<ProgramItem>, new: List<ProgramItem>): List<ProgramItem> {
        // distinctBy keeps the first occurrence, so an existing row wins over a new one with the
        // same itemId. Placeholders and other non-Program rows are dropped. Example: current [A
        // 10:00] and new [A, B 09:00] give [B, A].
        val program = (current.asSequence() + new).distinctBy { it.itemId }.mapNotNull { it as? Program }
        return program
                .sortedWith(Comparator { first, second ->
                    compareValues(first.startsAt, second.startsAt)
                }).toList()
    }


    override fun onNextPageStart() {
        super.onNextPageStart()
        var list = state.items
        // A trailing placeholder means one batch is already shown, so a second request adds no
        // more rows.
        if (list.lastOrNull() !is ClassNameKey) {
            // Placeholder rows: a full screen on the first page, a single row afterwards
            val count = if (isReloading) 7 else 1
            list = list + ClassNameKey.repeated(count)
        }
        postState(ListState(list, isReloading))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching members next page")
        val message = exceptionHandler.getErrorMessage(throwable)
        // Only the placeholders are removed, so rows that loaded earlier stay visible beside the
        // error.
        postState(ListState(state.items.filter { it !is ClassNameKey }, false, message))
    }

    override fun observeStates() {
        // Bookmark changes made anywhere in the app flow into onProgramBookmarked, keeping the
        // flags in this list current.
        super.observeStates()
        addDisposable(
            eventsRepository
                .getProgramBookmarks()
                .subscribeBy(
                    onError = { Logger.d(it, "Error observing program bookmarks") },
                    onNext = ::onProgramBookmarked
                )
        )
    }
}
