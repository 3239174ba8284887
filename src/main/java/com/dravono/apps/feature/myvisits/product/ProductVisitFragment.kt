/*
 * Shows the products the user bookmarked at one event in the my visits products tab. newInstance
 * puts the event id in the arguments. onAttach hands that id to the ProductPresenter, which loads
 * the pages that the shared ProductAdapter displays. A bookmark tap goes back to the presenter. A
 * product tap opens the product list screen on the loaded products at the tapped index. Category
 * and load-more callbacks do nothing here.
 */
package com.dravono.apps.feature.myvisits.product

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.productlist.ProductCategory
import com.dravono.apps.core.ui.adapter.product.recycler.ListItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductAdapter
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.myvisits.MyVisitsIntents
import com.dravono.apps.feature.myvisits.R
import javax.inject.Inject

/**
 * The products tab of my visits: the products the user bookmarked at the event. A tap opens the
 * product carousel on the loaded products.
 */
class ProductVisitFragment : BaseListFragment<ListItem, ListState<ListItem>, ProductPresenter>(),
    ProductAdapter.ProductAdapterListener {

    @Inject
    lateinit var navigator: MyVisitsIntents

    /**
     * One adapter per fragment instance, with the fragment as its listener for bookmark and
     * product taps.
     */
    private val adapter = ProductAdapter(this)

    /**
     * Read once, on first use. The !! throws if the fragment was built without newInstance, since
     * only that sets the key.
     */
    private val eventId by lazy { requireArguments().getString(KEY_EVENT_ID)!! }

    override val noResultsTitle: Int = R.string.my_visits_products_no_results_title

    override val noResultsMessage: Int = R.string.my_visits_products_no_results

    override val errorMessage: Int = R.string.my_visits_products_error_message

    override fun createViewModel(): ProductPresenter =
        ViewModelProvider(this, viewModelFactory).get(ProductPresenter::class.java)

    override fun createAdapter(): ProductAdapter = adapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so a re-attached fragment binds the same event id again.
        viewModel.bindEvent(eventId)
    }

    override fun onBookmarkClick(product: Product) {
        viewModel.toggleBookmark(product)
    }

    override fun onProductUpdated(product: Product, products: List<Product>, index: Int) {
        // A detached fragment has no context, and the tap is then dropped without navigating.
        val context = context ?: return
        // Passes the whole loaded list and the tapped index, so the next screen can page through
        // the products starting at the one tapped.
        startActivity(navigator.createProductListIntent(context, products, index, eventId))
    }

    // The bookmarked products come as one plain list: no categories and no "load more" row.
    override fun onCategoryClick(category: ProductCategory) {}

    /**
     * Left empty, like onCategoryClick above.
     */
    override fun onLoadMore() {}

    companion object {
        private const val KEY_EVENT_ID = "event_id"

        /**
         * The event id travels in the arguments bundle, so the lazy eventId above can read it back
         * after the fragment is recreated.
         */
        fun newInstance(eventId: String) = ProductVisitFragment().apply {
            arguments = bundleOf(KEY_EVENT_ID to eventId)
        }
    }
}
