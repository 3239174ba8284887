/*
 * Shows one product's details as a list inside a scrollable carousel page, with an optional
 * bookmark hint above the list. The factory stores the product, event id and hint flag as
 * arguments, which lazy properties read back. On attach the presenter is given the product and
 * event id and starts loading, and render pushes each state it produces to the adapter and the
 * refresh spinner. Adapter callbacks either forward bookmark actions to the presenter or open
 * dialogs and other screens. The hint can be closed by its own button or by a bookmark change, and
 * each close calls markProductsHintShown on the presenter.
 */
package com.dravono.apps.feature.items.details

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import androidx.core.os.bundleOf
import androidx.transition.TransitionManager

import app.coloring.AppColoring

import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.utils.fragment.CarouselDialogFragment
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.items.databinding.FragmentProductBinding

import bravano.Exhibitor

import app.productlist.ProductCategory as ProductCategory2
import app.productlist.ProductSection

import res.CoreIds
import app.resources.ImageSizes
import res.Strings

import exhibitor.details.items.DetailAdapter

import extensions.toColorStateList
import app.imagepicker.colorSwipeRefresh
import app.imagepicker.dpToPx
import extensions.withIcons
import app.imagepicker.setTextColorWithState

class ProductDetailsFragment : BaseCarouselFragment<ProductViewState, ProductDetailsPresenter>(),
        DetailAdapter.Callbacks {

    companion object Factory {

        /**
         * The keys used here must match the ones the lazy properties read, and keeping the values
         * in arguments means they survive when the fragment is recreated.
         */
        fun createInstance(product: Product, eventId: String?, displayHint: Boolean): ProductDetailsFragment {
            return ProductDetailsFragment().apply {
                arguments = bundleOf(
                        "product" to product,
                        "event_id" to eventId,
                        "display_hint" to displayHint,
                )
            }
        }
    }

    private val adapter = DetailAdapter(this)

    /**
     * Each value is read once, on first access; requireArguments throws if the fragment was built
     * without arguments, and the event id's !! throws if it was stored as null.
     */
    private val product: Product by lazy { requireArguments().getSerializable("product") as Product }
    private val eventId: String by lazy { requireArguments().getString("event_id")!! }
    private val shouldDisplayHint: Boolean by lazy { requireArguments().getBoolean("display_hint", false) }

    /**
     * The lambda receives the binding and clears the RecyclerView's adapter.
     */
    private var binding by fragmentViewBinding<FragmentProductBinding> { it.recyclerView.adapter = null }

    override fun createViewModel(): ProductDetailsPresenter {
        return ViewModelProvider(this, viewModelFactory).get(ProductDetailsPresenter::class.java)
    }

    override fun getScreenTitle(): String = viewModel.productName

    /**
     * Each state replaces the whole item list, and isLoading drives the pull-to-refresh spinner.
     */
    override fun render(data: ProductViewState) {
        adapter.setItems(data.items)
        binding.refreshLayout.isRefreshing = data.isLoading
    }

    override fun getLayoutResId() = binding.recyclerView.height

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentProductBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        // Pull-to-refresh reruns the presenter's load by invoking it again.
        binding.refreshLayout.setOnRefreshListener { viewModel.invoke() }

        val hintView = binding.hintLayout.root
        // The hint appears only when the caller asked for it and the presenter reports the
        // products hint has not already been launched.
        hintView.isVisible = shouldDisplayHint && !viewModel.getAlreadyLaunchedProductsHint()

        binding.hintLayout.title.setText(Strings.hints_bookmark_products_text)
        binding.hintLayout.actionButton.setText(Strings.hints_action)
        binding.hintLayout.description.text = getString(Strings.hints_bookmark_products_title)
                .withIcons(view.context, intArrayOf(ImageSizes.inlineIcon))
        binding.hintLayout.actionButton.setOnClickListener { hideHint() }
        // The vertical scroll change goes to pageChangeListener, positive when scrolling down:
        // scrollY 120 after 100 passes 20. Nothing is reported while the listener is null.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            pageChangeListener?.invoke(scrollY - oldScrollY)
        })
    }

    override fun isCarouselEnabled(): Boolean {
            // Enabled while the scroll position has not passed the first item's title (and the hint, if visible)
            val titleHeight = (binding.recyclerView.layoutManager)
                ?.findViewByPosition(0)
                ?.findViewById<TextView>(CoreIds.title)
                .let { (it?.height ?: 0) + (it?.y?.toInt() ?: 0) }

            // If the first row is not laid out, its title counts as 0. Worked example: title at y
            // 40 and 30 tall, a visible hint 100 px tall, and 16dp equal to 32 px; the limit is 70
            // + 132 = 202, so the carousel stays enabled while scrollY is at most 202.
            val offsetHeight = if (binding.hintLayout.root.isVisible) (context?.dpToPx(16f) ?: 0) + binding.hintLayout.root.height else 0

            return binding.scrollView.scrollY <= titleHeight + offsetHeight
        }

    override fun onVisibilityUpdated() {
        // Each visibility update brings the page back to the top.
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)

        // A product view is tracked each time the page becomes visible, not only the first time.
        if (isVisibleToUser) {
            viewModel.trackProductView()
        }
    }

    override fun onBookmarkClick(product: Product) {
        viewModel.bookmarkProduct(product)
    }

    override fun onBookmarkChanged() {
        // When the base class reports an error as handled, the bookmark is not toggled and the
        // hint stays.
        if (isErrorHandled()) {
            return
        }
        viewModel.toggleBookmark()
        hideHint()
    }

    override fun openGallery(currentItem: Int, items: List<String?>) {
        // Every URL is parsed into a Uri, and the dialog opens at currentItem with the product
        // name.
        CarouselDialogFragment
                .newInstance(items.map(Uri::parse), currentItem, product.name)
                .show(parentFragmentManager, null)
    }

    override fun onImageClicked(url: String) {
        val uri = Uri.parse(url)
        ImageDialogFragment.newInstance(uri).show(parentFragmentManager, null)
    }

    override fun onCategoryClick(item: ProductCategory2) {
    }

    override fun onSeeMore(item: ProductSection) {
    }

    override fun onSeeMore() {
    }

    override fun onBookmarkChanged(item: Exhibitor, bookmarkAction: Boolean) {
        viewModel.bookmarkExhibitor(item)
    }

    override fun onExhibitorClicked(item: Exhibitor, items: List<Exhibitor>, currentItem: Int) {
        // Opens the exhibitor carousel over all given exhibitor ids, starting at currentItem and
        // tinted with the primary color. If the fragment has no context, it returns without
        // starting anything.
        startActivity(
                BravanoActivity.createIntent(
                        context ?: return,
                        BravanoActivity.createArguments(
                                ExhibitorFragmentFactory.create(eventId, items.map(Exhibitor::id)),
                                currentItem
                        ),
                        appColoringManager.getColoring().primaryColor
                )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // initProduct must run before invoke so the load knows which product and event to fetch.
        viewModel.initProduct(product, eventId)
        viewModel.invoke()
    }

    override fun onLoadMore() {

    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        // The adapter, the refresh spinner and each part of the hint take the new coloring. This
        // reads binding, so it needs the view to exist.
        adapter.coloring = coloring

        binding.refreshLayout.colorSwipeRefresh(coloring)

        binding.hintLayout.description.setTextColor(coloring.secondaryColor)
        binding.hintLayout.container.backgroundTintList = toColorStateList(coloring.secondaryColor)
        binding.hintLayout.actionButton.setTextColorWithState(coloring.secondaryColor)
    }

    private fun hideHint() {
        // Does nothing if there is no view or the view is not a ViewGroup. The delayed transition
        // animates the hint's collapse.
        val rootView = view as? ViewGroup ?: return
        TransitionManager.beginDelayedTransition(rootView)
        binding.hintLayout.root.isGone = true
        viewModel.markProductsHintShown()
    }

    override fun onProductUpdated(product: Product, items: List<Product>, currentItem: Int) {
        // Opens a product carousel over the given list at currentItem, and the event id is read
        // again from the arguments.
        startActivity(
                ProductCarouselActivity.createIntentWithProducts(
                        context ?: return,
                        items,
                        currentItem,
                        requireArguments().getString("event_id")!!,
                )
        )
    }
}
