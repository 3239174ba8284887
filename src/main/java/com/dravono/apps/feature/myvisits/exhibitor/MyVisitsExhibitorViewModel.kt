/*
 * Loads one event's bookmarked exhibitors page by page and keeps their bookmark state current
 * after toggles. bindEvent must come first, because each page request and each mapped exhibitor
 * read the event id through requireEventId. Each page response records the event title, then its
 * nodes become Exhibitor items together with paging info. A toggle runs the use case on the io
 * scheduler and swaps the returned exhibitor into the current items by id. Failures in paging or
 * toggling are logged and posted as an error message in state.
 */
package com.dravono.apps.feature.myvisits.exhibitor

import com.dravono.apps.android.coreapi.BookmarkedBravanoQuery
import com.dravono.apps.core.data.toPageResult
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import bravano.Exhibitor
import bravano.ExhibitorMapper
import bravano.ListItem
import app.logging.Logger
import app.paging.CursorPaginatedResponse
import app.presentation.ExhibitorBookmarkToggle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

class MyVisitsExhibitorViewModel(
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
    private val exhibitorConverter: ExhibitorMapper,
) : BaseListViewModel<ListItem>() {

    private var hasLoaded = false
    /**
     * Overwritten from the event config of each page received, so it holds the title from the
     * latest page.
     */
    private var eventTitle: String? = null

    override fun isStateCheckEnabled(): Boolean {
        return hasLoaded
    }

    fun bindEvent(eventId: String) {
        updateEventId(eventId)
    }

    /**
     * Each call requests the page after currentKey. doOnNext runs before map for each emission, so
     * the title is stored from the raw response before it is turned into a page.
     */
    override fun nextPageSource(): Observable<CursorPaginatedResponse<ListItem>> {
        return eventsRepository
            .getBookmarkedBravano(requireEventId(), currentKey)
            .doOnNext { data -> setEventTitle(data) }
            .map { data -> toExhibitorPage(data) }
    }

    override fun onPageError(throwable: Throwable) {
        Logger.error(throwable, "Error fetching bookmarked bravano")

        val message = exceptionHandler.getErrorMessage(throwable)
        // isRefreshing is reset to false and the current items are kept; only the error message is
        // added.
        postState(state.copy(isRefreshing = false, errorMessage = message))
    }

    fun toggleBookmark(exhibitor: Exhibitor) {
        // The subscription is registered through addDisposable. With no observeOn, updateExhibitor
        // and the error handler run on the io scheduler and post state from there.
        addDisposable(
            bookmarkExhibitorUseCase.toggleBookmark(exhibitor)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onExhibitorBookmarkError, onNext = ::updateExhibitor)

        )
    }

    private fun onExhibitorBookmarkError(error: Throwable) {
        Logger.error(error, "Error bookmarking exhibitor")

        val message = exceptionHandler.getErrorMessage(error)
        // Unlike the paging error, the throwable itself is passed to postState along with the
        // message, and isRefreshing is left as it was.
        postState(state.copy(errorMessage = message), error)
    }

    private fun updateExhibitor(exhibitor: Exhibitor) {
        // Only Exhibitor items with a matching id are replaced, and all other items keep their
        // positions. For example, items [A(id 1), B(id 2)] with an updated B' become [A, B'].
        val listItems = state.items.map { listItem ->
            if (listItem is Exhibitor && listItem.id == exhibitor.id) {
                exhibitor
            } else {
                listItem
            }
        }

        postState(state.copy(items = listItems))
    }

    // Nothing to do when the visible range changes.
    fun onVisibleRangeChanged(first: Int, last: Int) {}


    private fun setEventTitle(data: BookmarkedBravanoQuery.Data) {
        eventTitle = data.eventConfig.title
    }

    /**
     * Null nodes are dropped, and missing bravano give an empty list. If pageInfo is missing,
     * the page has no next page.
     */
    private fun toExhibitorPage(data: BookmarkedBravanoQuery.Data): CursorPaginatedResponse<ListItem>? {
        // Each node's basicExhibitorInfo fragment is converted with the bound event id, so
        // requireEventId runs once per node.
        val items =
            data.bravano?.nodes?.filterNotNull()?.map { node ->
                exhibitorConverter.toExhibitor(
                    node.fragments.basicExhibitorInfo,
                    requireEventId()
                )
            } ?: emptyList()

        // let runs on the possibly null pageInfo, so toPageResult receives null whenever any link
        // in the chain is missing.
        return data.bravano?.pageInfo?.fragments?.pageInfo
            .let { pageInfo ->
                pageInfo.toPageResult(items)
            }
    }
}
