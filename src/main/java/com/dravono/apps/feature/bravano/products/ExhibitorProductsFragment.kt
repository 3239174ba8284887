/*
 * Lists an exhibitor's products at an event and pages more in as the user scrolls to the bottom.
 * Arguments are read lazily from the fragment bundle and passed to ExhibitorProductsPresenter in
 * onAttach. The presenter supplies list state for ProductAdapter, whose callbacks return here to
 * open a product list, bookmark a product or open a category. Choosing a category navigates to
 * this screen again with that category and no root category.
 */
package com.dravono.apps.feature.bravano.products

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.adapter.product.recycler.ListItem
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductAdapter
import com.dravono.apps.core.ui.adapter.product.recycler.ProductAdapter.ProductAdapterListener
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.bravano.BravanoNavigator
import javax.inject.Inject
import app.productlist.ProductCategory as ProductCategory2
import app.imagepicker.ViewUtils

class ExhibitorProductsFragment :
    BaseListFragment<ListItem, ListState<ListItem>, ExhibitorProductsPresenter>(), ProductAdapterListener {

    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments, and the
     * first access happens in onAttach.
     */
    private val args by lazy { ExhibitorProductsFragmentArgs.fromBundle(requireArguments()) }

    private val adapter = ProductAdapter(this)

    @Inject
    lateinit var navigator: BravanoNavigator

    @Inject
    lateinit var categoryFilter: FilterCommunicator

    override fun createViewModel(): ExhibitorProductsPresenter =
        ViewModelProvider(this, viewModelFactory).get(ExhibitorProductsPresenter::class.java)

    override fun createAdapter(): ProductAdapter = adapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.initialize(args.exhibitorId, args.rootCategoryId, args.categoryId, args.eventId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If a category name is present and the host activity implements MessageListener, the name
        // is passed to it; otherwise it is dropped.
        args.categoryName?.let { (activity as? MessageListener)?.onMessage(it) }

        // load the next page of products once the list is scrolled to the bottom
        recyclerView.clearOnScrollListeners()
        // clearOnScrollListeners above removes every listener already on the list, so this becomes
        // its only scroll listener.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every scroll callback that finds the list at its end calls loadNextPage, so
                // several calls can arrive while the user stays at the bottom.
                if (ViewUtils.isScrolledToEnd(recyclerView)) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    override fun onProductUpdated(product: Product, allProducts: List<Product>, position: Int) {
        // Returns without navigating when the fragment has no context.
        val context = context ?: return
        startActivity(navigator.createProductListIntent(context, allProducts, position, args.eventId))
    }

    override fun onBookmarkClick(product: Product) {
        viewModel.bookmarkProduct(product)
    }

    override fun onItemClick(product: Product) {
        super.onItemClick(product)
    }

    override fun onLoadMore() {
        // error throws IllegalStateException, so any load-more request from the adapter crashes
        // here.
        error("Product recommendations are not supported inside of the exhibitor products!")
    }

    override fun onCategoryClick(category: ProductCategory2) {
        // Exhibitor and event stay the same, rootCategoryId is null, and the tapped category's id
        // and name become the new screen's category.
        val navDirections = ExhibitorProductsFragmentDirections.actionProducts(
            args.exhibitorId,
            null,
            category.id,
            category.name,
            args.eventId
        )
        findNavController().navigate(navDirections)
    }

}
