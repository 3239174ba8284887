/*
 * Loads pages of recommended products for one view, optionally narrowed to a category, into the
 * list state kept by BaseListViewModel. nextPageSource queries recommendations after the current
 * cursor and maps each node to a Product, then wraps them with the total count as a page result.
 * onNextPageStart appends placeholder skeletons while a page loads, and mergeItems keeps only
 * Product items, so the skeletons disappear once a page is merged. Bookmark toggles and bookmark
 * change events both replace the matching product in place. setArguments has to run before the
 * first page is requested.
 */
package com.dravono.apps.feature.items.list

import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.adapter.product.recycler.ListItem
import com.dravono.apps.core.ui.adapter.product.recycler.PlaceholderItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import com.dravono.apps.core.ui.base.list.ListState
import com.apollographql.apollo.api.Input
import app.logging.Logger
import app.paging.CursorPaginatedResponse
import placeholders.createSkeletons
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.presentation.ProductBookmarkToggle

class RecommendationsListViewModel(
    private val bookmarkProductUseCase: ProductBookmarkToggle,
    private val productConverter: ProductMapper
) : BaseListViewModel<ListItem>() {

    /**
     * Reading this before setArguments throws UninitializedPropertyAccessException, so
     * nextPageSource depends on setArguments having run first.
     */
    private lateinit var viewId: String
    private var categoryId: String? = null

    fun onRangeChanged(firstVisible: Int, lastVisible: Int) {
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<ListItem>> {
        // The filter always sets endUsers to true and passes categoryId as stored, including null.
        val filter = Core_EventProductsQueryFilterInput(
            categories = Input.optional(
                Core_EventProductCategoryFilterInput(
                    category = Input.optional(categoryId),
                    endUsers = Input.optional(true)
                )
            )
        )

        return eventsRepository
            .getProductRecommendations(
                viewId = viewId,
                after = currentKey,
                filters = filter
            )
            .map { data: ProductRecommendationsQuery.Data ->
                val total = data.list.eventProducts.recommended.totalCount
                val products = data.list.eventProducts.recommended.nodes.map { product ->
                    productConverter.map(product.fragments.productBasicInfo)
                }
                data.list.eventProducts.recommended.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(products, total)
            }
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        // A mutable copy lets skeletons be appended without altering state.items.
        val items = state.items.toMutableList()
        val lastItem = items.lastOrNull()
        // Checking the last item stops repeated page starts from stacking skeletons: a list
        // already ending in a placeholder gets none added.
        if (lastItem !is PlaceholderItem) {
            // A reload shows 7 skeletons, while loading a further page shows 1.
            val skeletonCount = if (isReloading) REFRESHING_SKELETON_ITEMS_COUNT else LOADING_SKELETON_ITEM_COUNT
            items.addAll(PlaceholderItem.createSkeletons(skeletonCount))
        }
        // A fresh ListState is built instead of copying state, so only items and isRefreshing are
        // set here.
        postState(
            ListState(
                items = items,
                isRefreshing = isReloading
            )
        )
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching recommended products")
        // The current items stay as they are, and only the error message is replaced.
        postState(
            state.copy(
                errorMessage = exceptionHandler.getErrorMessage(throwable)
            )
        )
    }

    override fun observeStates() {
        super.observeStates()
        // Bookmark change events are subscribed through addDisposable alongside the view model's
        // other subscriptions.
        addDisposable(
            eventsRepository.getProductBookmarks()
            .subscribeBy(onNext = ::onProductBookmarkChange))
    }

    fun bookmarkProduct(product: Product) {
        // The toggle is subscribed on the io scheduler. An emitted Product replaces its list entry
        // through updateProduct, and any error goes to onError.
        val disposable = bookmarkProductUseCase.toggleBookmark(product)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onError, onNext = ::updateProduct)
        addDisposable(disposable)
    }

    /**
     * The pair holds a product id and its new bookmark flag. If no Product in the list has that
     * id, the change is ignored.
     */
    private fun onProductBookmarkChange(change: Pair<String, Boolean>) {
        val (id, isBookmarked) = change
        val currentList = state.items
        val product = currentList.filterIsInstance<Product>().find { product -> product.id == id }
        val updatedItem = product?.copy(isBookmarked = isBookmarked)
            ?: return

        updateProduct(updatedItem)
    }

    /**
     * Every Product with the same id is swapped for updatedItem, and other items are kept. The new
     * ListState sets only items.
     */
    private fun updateProduct(updatedItem: Product) {
        val currentList = state.items
        postState(
            ListState(
                items = currentList.map {
                    if (it is Product && it.id == updatedItem.id) { updatedItem } else { it }
                }
            )
        )
    }

    /**
     * Unlike onPageError, this also passes the throwable itself to postState.
     */
    private fun onError(e: Throwable) {
        Logger.d(e, "Error fetching recommended products")
        postState(
            state.copy(
                errorMessage = exceptionHandler.getErrorMessage(e)
            ),
            e
        )
    }

    fun setArguments(viewId: String, categoryId: String?) {
        this.viewId = viewId
        this.categoryId = categoryId
    }

    /**
     * Filtering to Product drops the PlaceholderItem skeletons added in onNextPageStart, along
     * with any other non-Product item, from the merged list.
     */
    override fun mergeItems(current: List<ListItem>, new: List<ListItem>): List<ListItem> =
        super.mergeItems(current, new).filterIsInstance<Product>()

    companion object {
        private const val REFRESHING_SKELETON_ITEMS_COUNT = 7
        private const val LOADING_SKELETON_ITEM_COUNT = 1
    }
}
