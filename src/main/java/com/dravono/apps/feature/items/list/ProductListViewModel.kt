/*
 * Presents a paginated, filterable product list for one event view. initializeForEvent must run
 * first: it sets viewId, binds the filter communicator and subscribes to bookmark changes. Each
 * page request goes through nextPageSource; applyProductData stores the grid mode, categories and
 * recommended products from the response and pushes its filters to the communicator, and
 * toProductPage maps the nodes into items. mergeItems then rebuilds the list with category,
 * recommended and header sections above the products. Bookmark toggles and the bookmark stream
 * patch matching products in place, both in the flat list and inside the horizontal recommended
 * list.
 */
package com.dravono.apps.feature.items.list

import app.presentation.ProductBookmarkToggle
import app.productlist.ProductCategory as ProductCategory2
import app.coloring.ColoringManager
import colors.parseColorOrNull
import com.dravono.apps.android.coreapi.ProductViewQuery
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFiltersInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_FilterOperation
import com.dravono.apps.android.coreapi.type.Core_IdFilter
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.adapter.product.recycler.CategoryList
import com.dravono.apps.core.ui.adapter.product.recycler.Header as HeaderItem
import com.dravono.apps.core.ui.adapter.product.recycler.HorizontalProductList
import com.dravono.apps.core.ui.adapter.product.recycler.ListItem
import com.dravono.apps.core.ui.adapter.product.recycler.Placeholder
import com.dravono.apps.core.ui.adapter.product.recycler.PlaceholderItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterListPresenter
import com.dravono.apps.tracking.AnalyticsTracker
import com.apollographql.apollo.api.Input
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger
import app.paging.CursorPaginatedResponse
import resources.R
import resources.StringResourceProvider
import util.nullIfEmpty

class ProductListViewModel(
    private val stringResourceProvider: StringResourceProvider,
    private val appColoringManager: ColoringManager,
    private val bookmarkProductUseCase: ProductBookmarkToggle,
    private val analytics: AnalyticsTracker,
    private val productConverter: ProductMapper,
) : FilterListPresenter<ListItem, ProductListViewState, Core_EventProductsQueryFilterInput>() {

    override fun createState() = defaultState

    /**
     * Set only by initializeForEvent; nextPageSource and both tracking methods read it, so calling
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewId: String
    /**
     * A null value is still sent, wrapped in Input.optional, as the category in both the
     * unfiltered request and buildFilterInput.
     */
    private var selectedCategoryId: String? = null

    var isGridMode = false
        private set

    /**
     * Overwritten by every page response in toProductPage; mergeItems compares it against the
     * 50-product threshold.
     */
    private var totalCount = 0

    var productsTabVisible = false
        private set
    var eventTitle: String? = ""
        private set
    var visitsConfig: MyVisitsConfig? = null
        private set

    /**
     * Filter value ids already sent to analytics, so each id is reported at most once for the
     * lifetime of this presenter.
     */
    private val trackedValueIds = ArrayList<String>()

    private val defaultState = ProductListViewState()
    /**
     * Both fields are refreshed from every page response by applyProductData and read by
     * mergeItems.
     */
    private var recommendedSection: HorizontalProductList? = null
    private var categories: List<ProductCategory2>? = null

    /**
     * Swaps in the product returned by a bookmark toggle wherever its id appears, including inside
     * the recommended horizontal list; all other items are kept as they are.
     */
    private fun updateProduct(updatedProduct: Product) {
        val updatedItems = state.items.map { item ->
            when (item) {
                is Product -> if (item.id == updatedProduct.id) updatedProduct else item
                is HorizontalProductList -> item.replaceProduct(updatedProduct)
                else -> item
            }
        }
        postState(state.copy(items = updatedItems))
    }

    override fun onReset() {
        super.onReset()
        // Shows a single loading placeholder while keeping the refreshing flag in step with
        // isReloading.
        postState(ProductListViewState(items = listOf(Placeholder), isRefreshing = isReloading))
    }

    /**
     * Besides mapping the nodes, this stores the server total in totalCount as a side effect, so
     * the recommended-section check in mergeItems uses the latest page's count.
     */
    private fun toProductPage(data: ProductViewQuery.Data): CursorPaginatedResponse<ListItem> {
        val items = data.list.eventProducts.products.nodes
            .map { it.fragments.productBasicInfo }
            .map(productConverter::map)

        totalCount = data.list.eventProducts.products.totalCount
        return data.list.eventProducts.products.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(
            items,
            totalCount
        )
    }

    private fun hasActiveFilters() = searchQuery != null || appliedFilters.isNotEmpty()

    /**
     * With applied filters, only the last entry of appliedFilters is sent; without any, a
     * category-only filter that includes recommended products is built. For each emission,
     * doOnNext runs applyProductData before map runs toProductPage.
     */
    override fun nextPageSource() = eventsRepository.getProductView(
        viewId,
        searchQuery,
        currentKey,
        if (appliedFilters.isNotEmpty()) {
            appliedFilters.lastOrNull()
        } else {
            Core_EventProductCategoryFilterInput(
                category = Input.optional(selectedCategoryId),
                includeRecommended = Input.optional(true),
            ).let { categoryFilter ->
                Core_EventProductsQueryFilterInput(propertyFilters = Input.optional(categoryFilter))
            }
        }
    )
        .doOnNext(::applyProductData)
        .map(::toProductPage)

    private fun applyProductData(data: ProductViewQuery.Data) {
        isGridMode = data.list.viewMode == Core_ViewModeEnum.GRID
        // A category whose color is missing, or for which parseColorOrNull returns null, falls
        // back to the app's primary color.
        categories = data.list.eventProducts.subcategories.categories.map {
            ProductCategory2(
                id = it.category.fragments.productCategory.id,
                name = it.category.fragments.productCategory.name,
                color = it.category.fragments.productCategory.color?.parseColorOrNull()
                    ?: appColoringManager.getColoring().primaryColor,
                image = it.category.fragments.productCategory.imageUrl,
            )
        }

        val recommendedTotalCount =
            data.list.eventProducts.recommended.totalCount
        val recommendedData =
            data.list.eventProducts.recommended.nodes.map { productConverter.map(it.fragments.productBasicInfo) }
        // The section stays null when no recommended nodes came back. The flag is true when the
        // server has more than were returned: 12 total with 10 nodes gives true, while 10 with 10
        // gives false.
        recommendedSection = recommendedData.nullIfEmpty()?.let {
            HorizontalProductList(it, recommendedTotalCount > it.size)
        }

        // Sends the response's available filters to the filter UI on every page load.
        filterCommunicator.eventFiltersRelay.accept(data.list.eventProducts.filters.map { it.fragments.eventFilter })
    }

    override fun onPageError(throwable: Throwable) {
        Logger.error(throwable, "Error fetching next page of products!")
        val message = exceptionHandler.getErrorMessage(throwable)
        // Clears the refreshing flag so the pull-to-refresh indicator stops, and shows the
        // resolved message.
        postState(state.copy(isRefreshing = false, errorMessage = message))
    }

    fun hideLoadingItem() {
        // Does nothing while the list ends in a Placeholder. Otherwise List.minus drops only the
        // first PlaceholderItem found.
        if (state.items.lastOrNull() is Placeholder) return
        val updatedProducts = state.items.minus(PlaceholderItem)
        postState(state.copy(items = updatedProducts))
    }

    override fun publishItems(items: List<ListItem>) {
        // Builds a new state instead of copying the current one, so fields such as errorMessage
        // and isRefreshing go back to their defaults.
        postState(ProductListViewState(items = items))
    }

    override fun mergeItems(
        current: List<ListItem>,
        new: List<ListItem>
    ): List<ListItem> {
        // Sections are rebuilt on every merge, and only Product items survive from current plus
        // new, so old sections and placeholders are discarded. Both sections are left out while a
        // search query or any filter is active.
        val categorySection = categories?.nullIfEmpty()?.let(::CategoryList).takeIf { !hasActiveFilters() }

        // Recommended items are shown only without active filters and with at least 50 products
        val recommendationSection =
            recommendedSection.takeIf { !hasActiveFilters() && totalCount >= 50 }
        // Example: categories exist, there are no filters and totalCount is 30, which gives
        // CategoryList, Header, then products. With totalCount 60 and recommended items the list
        // becomes CategoryList, HorizontalProductList, Header, products. With a search query it
        // holds products only.
        val productsHeader =
            HeaderItem(stringResourceProvider.getString(R.string.list_screen_events_header)).takeIf {
                categorySection != null || recommendationSection != null
            }
        // distinctBy keeps the first occurrence of each id, so a product repeated on a later page
        // keeps its earlier instance.
        val headerAndRest = listOfNotNull(
            categorySection,
            recommendationSection,
            productsHeader,
        ) + (current + new)
            .filterIsInstance<Product>()
            .distinctBy { it.id }

        return headerAndRest
    }

    /**
     * Each selected filter becomes one expression holding its value ids under SOME_SHOULD_MATCH,
     * and the expressions are joined with ALL_MUST_MATCH. The category restriction is sent as
     * well, so filtering stays inside the selected category.
     */
    override fun buildFilterInput(filters: List<Core_EventFilterInInput>) =
        Core_EventProductsQueryFilterInput(
            expressionFilters = Input.optional(
                Core_EventProductExpressionFiltersInput(
                    filterOperation = Input.optional(Core_FilterOperation.ALL_MUST_MATCH),
                    expressions = filters.map {
                        Core_EventProductExpressionFilterInput(
                            eventFilterValueIds = Core_IdFilter(Core_FilterOperation.SOME_SHOULD_MATCH, it.values)
                        )
                    }
                )
            ),
            propertyFilters = Input.optional(
                Core_EventProductCategoryFilterInput(
                    category = Input.optional(selectedCategoryId),
                    includeRecommended = Input.optional(true),
                )
            )
        )

    override fun applyFilters(newFilters: Core_EventProductsQueryFilterInput) {
        // An absent expressionFilters, no expressions, or a last expression with no ids all count
        // as empty. In each case the list is cleared and the superclass is never asked to refetch.
        if (newFilters.expressionFilters.value
                ?.expressions
                ?.lastOrNull()
                ?.eventFilterValueIds
                ?.ids
                .orEmpty()
                .isEmpty()
        ) {
            // The last expression has no selected values
            publishItems(emptyList())
            return
        }
        super.applyFilters(newFilters)
    }

    override fun trackFiltersApplied(
        eventId: String,
        filters: Core_EventProductsQueryFilterInput
    ) {
        // Walks every value id in every expression and reports only ids not already in
        // trackedValueIds.
        filters.expressionFilters.value
            ?.expressions
            .orEmpty()
            .forEach { expression ->
                expression.eventFilterValueIds.ids.forEach { id ->
                    if (id !in trackedValueIds) {
                        trackedValueIds.add(id)
                        analytics.trackProductsViewFilter(
                            eventId = eventId,
                            viewId = viewId,
                            fieldValueId = id,
                        )
                    }
                }
            }
    }

    override fun trackSearch(eventId: String, query: String) =
        analytics.trackProductsViewQuery(eventId, viewId, query)

    /**
     * Both coordinates are ignored.
     */
    fun onScrolled(scrollx: Int, scrolly: Int) {
        // Scrolling needs no handling here
    }

    private fun onError(throwable: Throwable) {
        Logger.error(throwable, "Error bookmarking program")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Unlike onPageError, this passes the throwable along with the state and leaves
        // isRefreshing unchanged.
        postState(state.copy(errorMessage = errorMessage), throwable)
    }

    /**
     * Each pair holds a product id and its new bookmark flag; the flag is applied to the flat list
     * and, through withProductStatus, to the horizontal list.
     */
    private fun onProductBookmarked(bookmark: Pair<String, Boolean>) {
        val (id, bookmarked) = bookmark
        val updatedItems = state.items.map { item ->
            when (item) {
                is Product -> if (item.id == id) item.copy(isBookmarked = bookmarked) else item
                is HorizontalProductList -> item.withProductStatus(id, bookmarked)
                else -> item
            }
        }
        postState(state.copy(items = updatedItems))
    }

    fun bookmarkProduct(product: Product) {
        // The toggle is subscribed on the IO scheduler and registered with addDisposable. Each
        // emitted product replaces its old copy through updateProduct.
        addDisposable(
            bookmarkProductUseCase.toggleBookmark(product)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onError, onNext = ::updateProduct)
        )
    }

    fun initializeForEvent(eventId: String, viewId: String, selectedCategoryId: String?, filterCommunicator: FilterCommunicator) {
        // The call order puts viewId and the category in place before the filter communicator is
        // bound and before the first page can be requested.
        updateEventId(eventId)
        this.viewId = viewId
        this.selectedCategoryId = selectedCategoryId
        bindFilterCommunicator(filterCommunicator)

        // A visits config exists only when the cached event has a non-empty tab list, so
        // productsTabVisible is false whenever the event is uncached or has no tabs.
        visitsConfig = eventsRepository.getEventFromCache(eventId)?.tabs?.nullIfEmpty()?.let { MyVisitsConfig(it) }
        // The title comes from the currently selected event, not from the cache entry looked up by
        // eventId.
        eventTitle = eventsRepository.getSelectedEvent()?.title
        productsTabVisible = visitsConfig?.tabs?.contains(MyVisitTabType.PRODUCTS) ?: false

        // Keeps bookmark flags in sync with bookmark changes from the repository stream.
        addDisposable(
            eventsRepository.getProductBookmarks().subscribeBy(onNext = ::onProductBookmarked)
        )
    }
}
