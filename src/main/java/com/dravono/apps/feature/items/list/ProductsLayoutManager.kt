/*
 * Lays the product adapter out in a two-column grid, where each item's span depends on the
 * adapter's compact flag and the item's class.
 */
package com.dravono.apps.feature.items.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.dravono.apps.core.ui.adapter.product.recycler.CategoryList
import com.dravono.apps.core.ui.adapter.product.recycler.Header as HeaderItem
import com.dravono.apps.core.ui.adapter.product.recycler.HorizontalProductList
import com.dravono.apps.core.ui.adapter.product.recycler.Placeholder
import com.dravono.apps.core.ui.adapter.product.recycler.ProductAdapter

class ProductsLayoutManager(context: Context, private val adapter: ProductAdapter) : GridLayoutManager(context, 2) {

    init {
        spanSizeLookup = ProductSpanSizeLookup()
    }

    private inner class ProductSpanSizeLookup() : SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // In non-compact mode every item gets both spans, so one item fills each row. In
            // compact mode any item not of a listed type gets 1 span, so two fit per row. The
            // match is on the exact class, so subclasses of the listed types get 1 span.
            val fullWidth = adapter.isCompact && !fullWidthTypes.contains(adapter.items[position].javaClass)
            return if (fullWidth) 1 else 2 // In compact mode, only the listed types take the whole row.
        }

        /**
         * Initialised together with the lookup instance, so it exists before any layout pass asks
         * for spans.
         */
        private val fullWidthTypes = listOf(Placeholder::class.java, HeaderItem::class.java, HorizontalProductList::class.java, CategoryList::class.java)
    }
}
