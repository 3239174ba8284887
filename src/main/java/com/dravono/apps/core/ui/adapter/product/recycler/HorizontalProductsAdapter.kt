/*
 * Feeds a horizontal product slider with a product card for each item and, when enabled, one
 * load-more footer at the end. The adapter acts as the cards' ProductCallbacks itself. It forwards
 * bookmark and item clicks to the outer Callbacks and then reports the clicked product's position.
 * The footer calls Callbacks directly.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.BaseListAdapter

class HorizontalProductsAdapter(
    private val callbacks: Callbacks,
) : BaseListAdapter<Product, RecyclerView.ViewHolder>(), ProductCallbacks {
    private var showFooter = false

    /**
     * The footer sits at position items.size, one past the last product. With 5 products, turning
     * the footer on makes itemCount 6 and notifies an insert at 5. Turning it off makes itemCount
     * 5 and notifies a removal at 5. Passing the current value does nothing, so no duplicate
     * insert or removal is sent.
     */
    fun setShowFooter(show: Boolean) {
        if (showFooter == show) return
        showFooter = show
        if (showFooter) {
            notifyItemInserted(itemCount - 1)
        } else {
            notifyItemRemoved(itemCount)
        }
    }

    override fun onBookmarkClick(product: Product) {
        callbacks.onBookmarkClick(product)
    }

    override fun onItemClick(product: Product) {
        callbacks.onItemClick(product)
        // indexOf matches by equals, and if the product is no longer among the items,
        // onProductUpdated is skipped.
        val index = items.indexOf(product)
        if (index < 0) return
        callbacks.onProductUpdated(product, items, index)
    }

    override fun getItemCount(): Int {
        return if (showFooter) super.getItemCount() + 1 else super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position > items.size - 1) {
            VIEW_TYPE_LOAD_MORE
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadMoreViewHolder -> {
                // The footer's bind ignores its item, so any value would do here.
                holder.bind(0, coloring)
            }

            is ProductCardViewHolder -> {
                holder.bind(items[position], coloring)
            }

            else -> throw IllegalArgumentException("Unknown holder=$holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> ProductCardViewHolder.create(parent, this)

            VIEW_TYPE_LOAD_MORE -> LoadMoreViewHolder.create(
                parent,
                callbacks
            )

            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * Product callbacks.
     */
    interface Callbacks : ProductCallbacks, LoadMoreViewHolder.Callbacks {

        override fun onItemClick(product: Product)

        /**
         * Called after a product click with the current products and the product's position in them.
         */
        fun onProductUpdated(product: Product, products: List<Product>, index: Int)
    }

    private companion object {
        const val VIEW_TYPE_PRODUCT = 0
        const val VIEW_TYPE_LOAD_MORE = 1
    }
}
