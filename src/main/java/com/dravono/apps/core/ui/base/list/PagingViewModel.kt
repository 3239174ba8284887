/*
 * Cursor-based paging engine for list view models. reset clears the page keys and flags, posts a
 * fresh state and starts the first page load. Each load subscribes to a subclass source on the
 * main scheduler and pairs every emission with the one before it, so a page emitted again replaces
 * its earlier items. Results go through onNextPage or onPreviousPage into applyPageResult, which
 * updates the keys and hands the merged list to publishItems. loading and reloading are cleared
 * whenever a source ends, fails or is disposed.
 */
package com.dravono.apps.core.ui.base.list

import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import app.model2.PersonSummary
import app.paging.CursorPaginatedResponse
import rxutils.isNullOrDisposed
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

abstract class PagingViewModel<ITEM, S : PagingState<ITEM>> : BaseEventViewModel<S>(), ActionCallback {

    /**
     * One flag is shared by both directions. It is set when either load starts and cleared in
     * doFinally.
     */
    private var loading: Boolean = false

    /**
     * True from a reset until the page load it starts has finished.
     */
    private var reloading: Boolean = false

    protected val isLoading: Boolean
        get() = loading

    protected fun hasMorePages(): Boolean = hasNext

    protected val isReloading: Boolean
        get() = reloading

    // Page navigation state
    private var hasNext = true
    private var hasPrevious = false
    /**
     * The endCursor of the latest next page. reset sets it to null, and notifyPageChanged reads
     * null as no page loaded yet.
     */
    protected var currentKey: String? = null
        private set
    protected var previousKey: String? = null
        private set

    /**
     * Seed for scan, so the first real emission gets initialPage as its predecessor.
     */
    private val initialPage = CursorPaginatedResponse.empty<ITEM>()
    private var nextPageDisposable: Disposable? = null
    private var previousPageDisposable: Disposable? = null

    // Set by a reset so that the next page result overwrites all page keys.
    private var keysPending = false

    /**
     * Fetches the page following the pages already loaded.
     */
    abstract fun nextPageSource(): Observable<CursorPaginatedResponse<ITEM>>

    open fun previousPageSource(): Observable<CursorPaginatedResponse<ITEM>> {
        // A subclass that doesn't override this gets NotImplementedError delivered to onPageError,
        // and only when hasPrevious lets loadPreviousPage run.
        return Observable.error(NotImplementedError("Previous page not implemented for the ViewModel: " + javaClass.name))
    }

    protected open fun onNextPageStart() {}

    protected open fun onPreviousPageStart() {}

    protected abstract fun publishItems(items: List<ITEM>)

    protected open fun canLoadNext(): Boolean {
        return hasNext && nextPageDisposable.isNullOrDisposed
    }

    protected open fun canLoadPrevious(): Boolean {
        return hasPrevious && previousPageDisposable.isNullOrDisposed
    }

    /**
     * Whether the content may be reset.
     */
    protected open fun canReset(): Boolean = true

    /**
     * The ActionCallback entry point, for example a retry, just performs a reset.
     */
    override fun invoke() = reset()

    open fun reset() {
        if (!canReset()) return

        // Set first so that whichever page result arrives next rewrites all four keys in
        // applyPageResult.
        keysPending = true
        // Disposing runs the old chains' doFinally, which clears reloading; reloading is therefore
        // set to true only after both disposals, or it would be lost.
        nextPageDisposable?.dispose()
        previousPageDisposable?.dispose()
        hasPrevious = false
        previousKey = null
        hasNext = true
        currentKey = null
        reloading = true

        // Posts the fresh state before loading, so applyPageResult merges the first page onto it
        // and not onto the old items.
        postStateImmediately(createState())
        onReset()
        loadNextPage()
    }

    protected open fun onReset() {}

    open fun loadNextPage() {
        if (!canLoadNext()) return

        onNextPageStart()
        loading = true
        // scan with skip(1) pairs each page with the previous emission. Emissions A then B yield
        // onNextPage(initialPage, A) and then onNextPage(A, B).
        nextPageDisposable = nextPageSource()
            .observeOn(schedulerProvider.mainScheduler)
            .doFinally {
                reloading = false
                loading = false
            }
            .scan(
                initialPage to initialPage
            ) { pair, page ->
                pair.second to page
            }
            .skip(1L)
            .subscribeBy(onError = ::onPageError, onNext = { pair ->
                onNextPage(pair.first, pair.second)
            }).addTo()
    }

    protected open fun onNextPage(prev: CursorPaginatedResponse<ITEM>, curr: CursorPaginatedResponse<ITEM>) {
        hasNext = curr.hasNextPage
        // Must run before currentKey is updated, because it compares the old key with the new
        // endCursor.
        notifyPageChanged(curr)
        currentKey = curr.endCursor

        applyPageResult(prev, curr)
    }

    protected abstract fun onPageError(exception: Throwable)

    protected open fun onPreviousPage(prev: CursorPaginatedResponse<ITEM>, curr: CursorPaginatedResponse<ITEM>) {
        hasPrevious = curr.hasPreviousPage
        previousKey = curr.startCursor

        applyPageResult(prev, curr)
    }

    fun loadPreviousPage() {
        if (!canLoadPrevious()) return

        onPreviousPageStart()
        loading = true
        previousPageDisposable = previousPageSource()
            .observeOn(schedulerProvider.mainScheduler)
            .doFinally {
                reloading = false
                loading = false
            }
            .scan(
                initialPage to initialPage
            ) { pair, page ->
                pair.second to page
            }
            .skip(1L)
            .subscribeBy(onError = ::onPageError, onNext = { pair ->
                onPreviousPage(pair.first, pair.second)
            }).addTo()
    }

    protected open fun applyPageResult(prev: CursorPaginatedResponse<ITEM>, curr: CursorPaginatedResponse<ITEM>) {
        if (keysPending) {
            // Only the first result after a reset sets both directions' keys at once; later
            // results update only their own direction.
            hasNext = curr.hasNextPage
            currentKey = curr.endCursor
            hasPrevious = curr.hasPreviousPage
            previousKey = curr.startCursor
        }

        keysPending = false
        // The previous emission of the same page is replaced by the current one.
        val prevItems = state.items - prev.results
        // Example: items [a, b, c], prev.results [c] and curr.results [c2, d] give prevItems [a,
        // b], which merge to [a, b, c2, d]. List minus removes every occurrence of the matching
        // elements.
        publishItems(mergeItems(prevItems, curr.results))
    }

    private fun notifyPageChanged(current: CursorPaginatedResponse<ITEM>) {
        // Fires only when a key already exists and the page ends at a new cursor, which excludes
        // the first page and emissions of the same page again.
        if (currentKey != null && currentKey != current.endCursor) {
            val nbHeaders = state.items.count { it is PersonSummary }
            val nbItems = current.results.size
            // Example: 2 PersonSummary items in the state and 10 new results give
            // notifyItemsInserted(12, 10).
            notifyItemsInserted(nbItems + nbHeaders, nbItems)
        }
    }

    protected open fun mergeItems(current: List<ITEM>, new: List<ITEM>): List<ITEM> {
        // The default appends the new results after the current ones, for both directions.
        return current + new
    }

    abstract fun notifyItemsInserted(position: Int, size: Int)

    abstract fun createState(): S
}
