/*
 * Shows a product recommendation list for a view and category, either as a single list or as a
 * two-column grid. onAttach passes the ids to the view model and sets the adapter's compact mode.
 * onViewCreated sets the background, title and layout. Bookmark taps go to the view model, and
 * onProductUpdated opens the product carousel.
 */
package com.dravono.apps.feature.items.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.imagepicker.resolveColor
import app.productlist.ProductCategory
import app.common2.ColorRes
import res.Strings
import com.dravono.apps.core.ui.adapter.product.recycler.ListItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductAdapter
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.items.details.ProductCarouselActivity

class RecommendationsListFragment : BaseListFragment<ListItem, ListState<ListItem>, RecommendationsListViewModel>(),
        ProductAdapter.ProductAdapterListener {

    /**
     * Lazy, so the bundle is first parsed in onAttach, when the arguments are already set.
     */
    val args by lazy { RecommendationsListFragmentArgs.fromBundle(requireArguments()) }

    override fun createViewModel(): RecommendationsListViewModel =
        ViewModelProvider(this, viewModelFactory)[RecommendationsListViewModel::class.java]

    /**
     * Created with the fragment as its listener and kept in a field, so createAdapter returns the
     * same instance that onAttach configures.
     */
    private val adapter = ProductAdapter(this)

    override fun createAdapter() = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        view.setBackgroundColor(resolveColor(context, ColorRes.background))
        val messageListener = (activity as? MessageListener)
        // The title is sent only when the host activity implements MessageListener.
        if (messageListener != null) {
            val label = getString(Strings.items)
            messageListener.onMessage(label)
        }
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        // Grid mode swaps in a two-column GridLayoutManager with the default span of one per item,
        // and onAttach set adapter.isCompact to match.
        if (args.isGrid) {
            recyclerView.layoutManager = GridLayoutManager(this.context, 2)
        }
    }

    override fun onLoadMore() {
    }

    override fun onBookmarkClick(product: Product) {
        viewModel.bookmarkProduct(product)
    }

    override fun onItemClick(product: Product) {
        // Delegates to the listener interface's default onItemClick.
        super<ProductAdapter.ProductAdapterListener>.onItemClick(product)
    }

    override fun onCategoryClick(category: ProductCategory) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.setArguments(args.viewId, args.categoryId)
        // The compact adapter mode follows the grid flag, so grid mode uses compact cells.
        adapter.isCompact = args.isGrid
    }

    override fun onProductUpdated(product: Product, allProducts: List<Product>, position: Int) {
        // Returns without navigating if the fragment is no longer attached to a context.
        val context = context ?: return
        val launcher = ProductCarouselActivity
        // Passes the whole product list and the tapped index, so with products [a, b, c] and b
        // tapped, the carousel receives all three and position 1.
        val intent = launcher.createIntentWithProducts(context, allProducts, position, args.eventId)
        startActivity(intent)
    }

    companion object
}
