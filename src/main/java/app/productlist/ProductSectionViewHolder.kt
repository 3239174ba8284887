/*
 * Shows one ProductSection as a titled vertical product list with an optional see-more button.
 * Each holder owns a ProductAdapter that is wired to its RecyclerView once, at construction. Every
 * bind then pushes the section's products, title, button state and coloring into the views. One
 * callbacks object receives both the product events and the see-more clicks.
 */
package app.productlist

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.coloring.AppColoring
import app.imagepicker.context
import app.imagepicker.formatCount
import extensions.getLayoutInflater
import app.imagepicker.setTextColorWithState
import app.ui.binding.LinearListBinding
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.adapter.product.recycler.ProductAdapter
import com.dravono.apps.core.ui.adapter.product.recycler.ProductAdapter.ProductAdapterListener

/**
 * The constructor is private, so holders come only from Factory.create, which inflates the
 * binding.
 */
class ProductSectionViewHolder private constructor(
    private val binding: LinearListBinding,
    private val callbacks: ProductSectionCallbacks,
    private val showCount: Boolean
) : BaseViewHolder<ProductSection>(binding.root) {

    private val productAdapter = ProductAdapter(callbacks)

    init {
        binding.recyclerView.adapter = productAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val animator = binding.recyclerView.itemAnimator
        if (animator is DefaultItemAnimator) {
            // Turned off so that changed rows rebind without the cross-fade change animation.
            animator.supportsChangeAnimations = false
        }
    }

    override fun bind(item: ProductSection, coloring: AppColoring) {
        super.bind(item, coloring)
        productAdapter.setItems(item.products)
        // With showCount set, the formatted totalCount is added in parentheses after the header.
        binding.titleText.text =
            if (showCount) "${item.header} (${formatCount(item.totalCount, context)})" else item.header
        binding.actionButton.isVisible = item.hasMore
        // The listener is reset on each bind, so a click reports the section currently bound
        // rather than one from before recycling.
        binding.actionButton.setOnClickListener { callbacks.onSeeMore(item) }
        productAdapter.coloring = coloring
        binding.actionButton.setTextColorWithState(coloring.secondaryColor)
    }

    interface ProductSectionCallbacks : ProductAdapterListener {
        fun onSeeMore(section: ProductSection)
    }

    companion object Factory {

        fun create(
            parent: ViewGroup,
            callbacks: ProductSectionCallbacks,
            showCount: Boolean
        ): ProductSectionViewHolder {
            val binding = LinearListBinding.inflate(parent.getLayoutInflater(), parent, false)
            return ProductSectionViewHolder(binding, callbacks, showCount)
        }
    }
}
