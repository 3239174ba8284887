/*
 * Shows a mixed list of ListItem rows in a RecyclerView, choosing a view holder per row kind and
 * per display mode. The view type carries both the item subtype and the isCompact flag, so
 * switching the flag rebuilds every product and product placeholder row. The adapter passes itself
 * as ProductCallbacks to the product holders, so a product click goes through onItemClick here,
 * gains the product's index among products, and then reaches the listener. Category and horizontal
 * list holders are handed the listener directly.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common2.LayoutIds
import app.imagepicker.inflate
import app.ui.diff.ShimmerViewHolder
import app.ui.diff.BaseListAdapter
import app.ui.list.ListItemViewHolder
import com.dravono.apps.core.ui.adapter.product.recycler.Header as HeaderItem

class ProductAdapter(
    private val listener: ProductAdapterListener,
    private val cardStyle: Boolean = false,
) : BaseListAdapter<ListItem, RecyclerView.ViewHolder>(), ProductCallbacks {

    /**
     * One distinct view type per ListItem subtype, with separate compact types for products and
     * product placeholders. The negative values are the shimmer placeholders.
     */
    private companion object {
        /**
         * Shimmer types are negative and TYPE_HEADER is Int.MAX_VALUE, so none of them collides
         * with the small positive content types.
         */
        const val TYPE_PRODUCT = 0
        const val TYPE_PRODUCT_COMPACT = 1
        const val TYPE_PLACEHOLDER = -1
        const val TYPE_PLACEHOLDER_ITEM = -2
        const val TYPE_PLACEHOLDER_ITEM_COMPACT = -3

        const val TYPE_CATEGORY_LIST = 2
        const val TYPE_PRODUCT_LIST = 3
        const val TYPE_HEADER = Int.MAX_VALUE
    }

    var isCompact : Boolean = false
        set(value) {
            // Skipping equal values avoids a needless full rebind.
            if (field == value) return
            field = value
            // A full refresh makes RecyclerView ask getItemViewType again, so products and their
            // placeholders switch between compact and full holders.
            notifyDataSetChanged()
        }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Any two horizontal product lists count as the same row, so a diff updates the existing
        // row in place instead of removing and reinserting it.
        if (oldItem is HorizontalProductList && newItem is HorizontalProductList) {
            return true
        }
        return super.areItemsTheSame(oldItem, newItem)
    }

    override fun onBookmarkClick(product: Product) =
        listener.onBookmarkClick(product)

    /**
     * The listener hears the click first; onProductUpdated follows only when the product is found
     * among the current items.
     */
    override fun onItemClick(product: Product) {
        listener.onItemClick(product)

        // Also report the clicked product together with its position among the product items
        val productItems = items.filterIsInstance<Product>()
        // indexOf uses data class equality across all fields. For example, with items [Header,
        // Product A, Placeholder, Product B], clicking B gives position 1.
        val position = productItems.indexOf(product)

        // A product equal to no current item stops here without calling onProductUpdated.
        if (position < 0) return

        listener.onProductUpdated(product, productItems, position)
    }

    /**
     * The when must cover every ListItem subtype because the class is sealed, so adding a subtype
     * fails to compile until it gets a view type here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Product -> if (isCompact) TYPE_PRODUCT_COMPACT else TYPE_PRODUCT
        is Placeholder -> TYPE_PLACEHOLDER
        is PlaceholderItem -> if (isCompact) TYPE_PLACEHOLDER_ITEM_COMPACT else TYPE_PLACEHOLDER_ITEM
        is CategoryList -> TYPE_CATEGORY_LIST
        is HeaderItem -> TYPE_HEADER
        is HorizontalProductList -> TYPE_PRODUCT_LIST
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            // The casts rely on onCreateViewHolder having built the matching holder for this row's
            // view type; a mismatch throws ClassCastException.
            Placeholder, is PlaceholderItem -> (holder as ShimmerViewHolder).bind(coloring)
            is Product -> when (holder) {
                is ProductCardViewHolder -> holder.bind(item, coloring)
                is ProductRowViewHolder -> holder.bind(item, coloring)
                is ProductBindingViewHolder -> holder.bind(item, coloring)
            }
            is HeaderItem -> (holder as ListItemViewHolder).bind(item, coloring)
            is CategoryList -> (holder as CategoryListViewHolder).bind(item, coloring)
            is HorizontalProductList -> (holder as HorizontalProductListViewHolder).bind(item, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The view type carries the compact mode, so the shimmer matches the compact or the
            // full product row.
            TYPE_PLACEHOLDER_ITEM, TYPE_PLACEHOLDER_ITEM_COMPACT -> ShimmerViewHolder(
                if(viewType == TYPE_PLACEHOLDER_ITEM_COMPACT) {
                    parent.inflate(LayoutIds.itemProductPlaceholderCompact)
                } else {
                    parent.inflate(LayoutIds.itemProductPlaceholder)
                })
            TYPE_PLACEHOLDER -> ShimmerViewHolder(parent.inflate(LayoutIds.itemPlaceholder))
            // In card style, both compact and full products use the card holder, so isCompact only
            // changes product placeholders. Otherwise, compact maps to the binding holder and full
            // maps to the row holder.
            TYPE_PRODUCT, TYPE_PRODUCT_COMPACT -> if (cardStyle) {
                ProductCardViewHolder.create(parent, this, cardStyle)
            } else {
                if (viewType == TYPE_PRODUCT_COMPACT) {
                    ProductBindingViewHolder.create(parent, this)
                } else {
                    ProductRowViewHolder.create(parent, this)
                }
            }
            TYPE_CATEGORY_LIST -> CategoryListViewHolder.create(parent, listener)
            TYPE_PRODUCT_LIST -> HorizontalProductListViewHolder.create(parent, listener)
            TYPE_HEADER -> ListItemViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unsupported viewType=$viewType")
        }

    /**
     * Implementers get a no-op onItemClick, so they only need the bookmark and nested-list
     * callbacks.
     */
    interface ProductAdapterListener:
        ProductCallbacks,
        CategoryListViewHolder.Callbacks,
        HorizontalProductListViewHolder.Callbacks {
        override fun onItemClick(product: Product) = Unit
    }
}
