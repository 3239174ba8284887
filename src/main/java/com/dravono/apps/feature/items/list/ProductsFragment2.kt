/*
 * Shows a paged product list for one event and view, optionally narrowed to a category, and sends
 * user actions to other screens. The ids come from the fragment's argument bundle and go to the
 * view model in onAttach, together with the filter communicator. The view model then supplies
 * paging, bookmarking, grid mode and the menu flags. Adapter callbacks open a category's product
 * screen or the product carousel, and the My Visits menu item opens the visits screen.
 */
package com.dravono.apps.feature.items.list

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.imagepicker.ViewUtils
import app.productlist.ProductCategory as ProductCategory2

import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.ui.adapter.product.recycler.ListItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductAdapter
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.feature.items.details.ProductCarouselActivity
import com.dravono.apps.feature.myvisits.MyVisitsActivity

import app.common2.ColorRes
import res.CoreIds
import res.MenuRes

class ProductsFragment2() : BaseListFragment<ListItem, ProductListViewState, ProductListViewModel>(),
    ProductAdapter.ProductAdapterListener {
    /**
     * Created once with this fragment as its listener and returned by createAdapter, so the layout
     * manager and render both work on this same instance.
     */
    private val productAdapter: ProductAdapter = ProductAdapter(this)

    /**
     * Read lazily because newInstance assigns the arguments inside apply, after construction. The
     * first access throws if there are no arguments, and the !! throws if the event id key is
     * missing or holds null.
     */
    private val eventIdProvider = lazy {
        requireArguments().getString(EVENT_ID)!!
    }

    private val viewIdProvider = lazy {
        requireArguments().getString(VIEW_ID)!!
    }

    /**
     * Unlike the event and view ids, a missing or null category id gives null here rather than
     * throwing.
     */
    private val categoryIdProvider = lazy {
        requireArguments().getString(CATEGORY_ID)
    }

    /**
     * Must be assigned before onAttach runs, because onAttach passes it to the view model; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var filterCommunicator: FilterCommunicator

    private val eventId: String
        get() = eventIdProvider.value

    private val viewId: String
        get() = viewIdProvider.value

    private val categoryId: String?
        get() = categoryIdProvider.value

    override fun createViewModel(): ProductListViewModel {
        return ViewModelProvider(this, viewModelFactory)
            .get(ProductListViewModel::class.java)
    }

    override fun createAdapter(): ProductAdapter = productAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ViewUtils.resolveThemeColor(requireContext(), ColorRes.background))
        recyclerView.layoutManager =
            ProductsLayoutManager(view.context, createAdapter())
        val animator = recyclerView.itemAnimator
        // With change animations off, items that are updated in place are redrawn without the
        // default cross-fade.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        with(recyclerView) {
            // Removes every scroll listener already on the list before adding this one, so
            // creating the view again does not stack paging listeners.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This runs on every scroll callback that happens while the list reports being
                    // at its end, and each such callback calls loadNextPage.
                    if (ViewUtils.isScrolledToEnd(recyclerView)) {
                        viewModel.loadNextPage()
                    }
                }
            })
        }
    }

    public override fun render(state: ProductListViewState) {
        // Grid mode is copied to the adapter before the base render, so items bound during that
        // render use the current mode.
        productAdapter.isCompact = viewModel.isGridMode
        super.render(state)
    }

    override fun onBookmarkClick(product: Product) {
        viewModel.bookmarkProduct(product)
    }

    override fun onCategoryClick(category: ProductCategory2) {
        // A detached fragment has no context, and the click is then ignored.
        val context = context ?: return
        startActivity(
            ProductsActivity.createIntent(
                context,
                viewId,
                category.id,
                eventId,
                category.name,
                category.color
            )
        )
    }

    override fun onProductUpdated(product: Product, allProducts: List<Product>, position: Int) {
        // Passes the whole product list and the tapped index to the carousel, not just the tapped
        // product.
        val context = context ?: return
        startActivity(
            ProductCarouselActivity.createIntentWithProducts(
                context,
                allProducts,
                position,
                eventId
            )
        )
    }

    override fun onLoadMore() {
        // Opens recommended products with the same ids and the current grid mode.
        findNavController().navigate(
            ProductsFragmentDirections.actionRecommendedProducts(
                viewId = viewId,
                categoryId = categoryId,
                eventId = eventId,
                isGrid = viewModel.isGridMode
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads eventId and viewId, so a fragment created without those arguments fails here;
        // filterCommunicator must already be set.
        viewModel.initializeForEvent(eventId, viewId, categoryId, filterCommunicator)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // onCreateOptionsMenu has already inflated the menu, so the myVisits item is present; its
        // visibility is reset from the view model flag each time the menu is prepared.
        menu.findItem(CoreIds.myVisits).isVisible = viewModel.productsTabVisible
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.productList, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true to mark the My Visits item as handled; any other item goes to the
        // superclass.
        if(item.itemId == CoreIds.myVisits) {
            openMyVisits()
            return true;
        }

        return super.onOptionsItemSelected(item)
    }

    private fun openMyVisits() {
        // Nothing opens until the view model has a visits config, and a detached fragment is
        // ignored; a missing event title is passed on as an empty string.
        val visitsConfig = viewModel.visitsConfig ?: return
        val context = context ?: return
        startActivity(MyVisitsActivity.newIntent(context, eventId, viewModel.eventTitle ?: "", visitsConfig, MyVisitTabType.PRODUCTS))
    }

    companion object {
        /**
         * These are the keys that the lazy providers read and newInstance writes.
         */
        const val VIEW_ID = "view_id"
        const val CATEGORY_ID = "category_id"
        const val EVENT_ID = "event_id"

        /**
         * categoryId may be null; bundleOf then stores a null value, which categoryIdProvider
         * reads back as null.
         */
        fun newInstance(viewId: String, categoryId: String?, eventId: String, color: Int) =
            ProductsFragment2().apply {
                arguments = bundleOf(VIEW_ID to viewId,
                CATEGORY_ID to categoryId,
                EVENT_ID to eventId,
                "color" to color)
            }
    }
}
