/*
 * Loads, page by page, the products the user bookmarked for one event and lets the user toggle a
 * product's bookmark. bindEvent must set the event before paging, because nextPageSource asks for
 * it with requireEventId. Each page is mapped from the query data into ListItems plus the next
 * cursor. A bookmark toggle runs on the io scheduler and swaps the returned product into the
 * current state.
 */
package com.dravono.apps.feature.myvisits.product

import android.content.Context
import app.logging.Logger
import app.paging.CursorPaginatedResponse
import app.presentation.ProductBookmarkToggle
import com.dravono.apps.android.coreapi.BookmarkedProductsQuery
import com.dravono.apps.core.data.toPageResult
import com.dravono.apps.core.ui.adapter.product.recycler.ListItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The products the user bookmarked at one event, page by page.
 */
class ProductPresenter(
    private val context: Context,
    private val productBookmarkToggle: ProductBookmarkToggle,
) : BaseListViewModel<ListItem>() {

    fun bindEvent(eventId: String) {
        updateEventId(eventId)
    }

    /**
     * Fetches the page after currentKey, so each call continues from the cursor left by the
     * previous page.
     */
    override fun nextPageSource(): Observable<CursorPaginatedResponse<ListItem>> =
        eventsRepository.getBookmarkedProducts(requireEventId(), currentKey)
            .map { data -> toProductPage(data) }

    override fun onPageError(throwable: Throwable) {
        Logger.error(throwable, "Error fetching bookmarked products")
        // Clears the refreshing flag and posts the handler's message. Errors from a bookmark
        // toggle are sent here as well, so a failed toggle looks like a failed page load.
        postState(state.copy(isRefreshing = false, errorMessage = exceptionHandler.getErrorMessage(throwable)))
    }

    fun toggleBookmark(product: Product) {
        addDisposable(
            productBookmarkToggle.toggleBookmark(product)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onPageError, onNext = ::updateProduct)
        )
    }

    private fun updateProduct(product: Product) {
        // Every Product with the same id is replaced by the returned one, and other items keep
        // their place. If no product matches, the same list is posted again.
        postState(state.copy(items = state.items.map { if (it is Product && it.id == product.id) product else it }))
    }

    private fun toProductPage(data: BookmarkedProductsQuery.Data): CursorPaginatedResponse<ListItem> {
        // A null product list gives an empty page. Null nodes and nodes without productBasicInfo
        // are dropped, so a page can hold fewer items than the server returned.
        val items: List<ListItem> = data.products?.nodes.orEmpty().mapNotNull { node ->
            node?.fragments?.productBasicInfo?.let { Product.fromBasicInfo(it) }
        }
        // toPageResult is called even when page info is missing, on a null receiver.
        return data.products?.pageInfo?.fragments?.pageInfo.toPageResult(items)
    }
}
