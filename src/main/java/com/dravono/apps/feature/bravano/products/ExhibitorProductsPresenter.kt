/*
 * Loads an exhibitor's products page by page for a list screen and keeps them in sync with
 * bookmark changes. Call initialize first: it stores the exhibitor and category ids and the event,
 * and subscribes to the repository's bookmark stream. Each page request builds a category filter,
 * fetches up to 50 products and maps them into list items, and mergeItems keeps only products with
 * distinct ids. Both bookmark toggles and bookmark-stream events rewrite matching products in the
 * current state, including products held inside horizontal lists.
 */
package com.dravono.apps.feature.bravano.products

import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.adapter.product.recycler.HorizontalProductList
import com.dravono.apps.core.ui.adapter.product.recycler.ListItem
import com.dravono.apps.core.ui.adapter.product.recycler.PlaceholderItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import com.dravono.apps.core.ui.base.list.ListState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.paging.CursorPaginatedResponse
import timber.log.Timber
import app.presentation.ProductBookmarkToggle

class ExhibitorProductsPresenter(
    private val bookmarkProductUseCase: ProductBookmarkToggle,
    private val productConverter: ProductMapper
) : BaseListViewModel<ListItem>() {

    /**
     * nextPageSource reads this, so requesting a page before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var exhibitorId: String
    private var categoryId: String? = null
    private var rootCategoryId: String? = null

    override fun nextPageSource(): Observable<CursorPaginatedResponse<ListItem>> {
        val filter = ExhibitorProductsPresenter.buildFilters(categoryId, rootCategoryId)
        // The category wins over the root category. With category "c1" and root "r1", "c1" is
        // selected. If both are null, this throws before any request is made.
        val selectedCategoryId = categoryId ?: rootCategoryId
        ?: throw IllegalStateException("Either category or root category has to be non-null")

        // The inherited currentKey is passed as the page key, and 50 is the page size requested.
        return eventsRepository.getExhibitorProducts(
                exhibitorId,
                currentKey,
                listOf(filter),
                50,
                selectedCategoryId,
                requireEventId())
                .map { mapProductsPage(it) }
    }

    private fun mapProductsPage(data: ExhibitorProductsWithCategoryQuery.Data): CursorPaginatedResponse<ListItem> {
        val total = data.products.totalCount
        val products = data.products.nodes.map { productConverter.map(it.fragments.productBasicInfo) }
        // Combines the mapped products with the total count and page info from the same response.
        return data.products.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(products, total)
    }

    private fun updateProduct(product: Product) {
        // Swaps in the returned product wherever its id matches at top level, and lets each
        // horizontal list replace its own copy. All other items pass through unchanged.
        val items = state.items.map { listItem ->
            when (listItem) {
                is Product -> if (listItem.id == product.id) product else listItem
                is HorizontalProductList -> listItem.replaceProduct(product)
                else -> listItem
            }
        }
        // Clears any earlier error, since the toggle succeeded.
        postState(state.copy(items = items, errorMessage = null))
    }

    private fun onProductBookmarked(it: Pair<String, Boolean>) {
        val (productId, isBookmarked) = it
        // A stream event only flips the bookmark flag on matching products, because the event
        // carries just the id and the new flag, not a whole product.
        val items = state.items.map { listItem ->
            when (listItem) {
                is Product -> listItem.takeIf { it.id == productId }?.copy(isBookmarked = isBookmarked)
                        ?: listItem

                is HorizontalProductList -> listItem.withProductStatus(productId, isBookmarked)

                else -> listItem
            }
        }
        postState(state.copy(items = items, errorMessage = null))
    }

    fun removeLoadingItem() {
        // List minus an element removes only its first occurrence. onNextPageStart posts two
        // placeholders, so one call here leaves one of them behind.
        val items = state.items - PlaceholderItem
        postState(state.copy(items = items))
    }

    // Keeps only products, without duplicates by id
    override fun mergeItems(current: List<ListItem>, newItems: List<ListItem>): List<ListItem> {
        // Drops placeholders and horizontal lists. Because distinctBy keeps the first item per id,
        // an already loaded product wins over a copy that arrives in a later page.
        return (current.asSequence() + newItems)
                .filter { it is Product }
                .distinctBy { (it as Product).id }
                .toList()
    }

    fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // No-op
    }

    override fun onPageError(throwable: Throwable) {
        Timber.d(throwable, "Error fetching exhibitor's products")
        val error = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = error))
    }

    private fun onError(throwable: Throwable) {
        Timber.d(throwable, "Error bookmarking program")
        val error =  exceptionHandler.getErrorMessage(throwable)
        // Unlike onPageError, this also hands the throwable to postState.
        postState(state.copy(errorMessage = error), throwable)
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        val loadingItems = listOf(PlaceholderItem, PlaceholderItem)
        // Posts a fresh state that holds only the two placeholders, so earlier items are not part
        // of this posted state.
        postState(ListState(loadingItems, isReloading))
    }

    fun initialize(exhibitorId: String, rootCategoryId: String?, categoryId: String?, eventId: String) {
        this.exhibitorId = exhibitorId
        this.categoryId = categoryId
        this.rootCategoryId = rootCategoryId
        updateEventId(eventId)
        // Each call adds another bookmark subscription, so calling initialize twice reacts to
        // every event twice.
        addDisposable(
                eventsRepository
                        .getProductBookmarks()
                        .subscribeBy(onNext = ::onProductBookmarked)
        )
    }

    fun bookmarkProduct(product: Product) {
        addDisposable(
                bookmarkProductUseCase
                        .toggleBookmark(product)
                        .subscribeOn(schedulerProvider.ioScheduler)
                        .subscribeBy(onError = ::onError, onNext = ::updateProduct)
        )
    }

    companion object {
        private fun buildFilters(categoryId: String?, rootCategoryId: String?): Core_ProductsFilterInput {
            // A null id becomes an optional null value rather than a one-element list. The first
            // filter field is always left absent.
            val categoryFilter = Input.optional(categoryId?.let { listOf(it) })
            val rootCategoryFilter = Input.optional(rootCategoryId?.let { listOf(it) })
            return Core_ProductsFilterInput(
                    Input.absent(),
                    categoryFilter,
                    rootCategoryFilter
            )
        }
    }
}
