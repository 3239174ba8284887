package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import app.imagepicker.withAlpha
import app.productlist.ProductCategory
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder

/**
 * Adapter for the category slider; clicks go through the inherited onItemClick.
 */
internal class CategoryAdapter : BaseListAdapter<ProductCategory, CategoryAdapter.CategoryViewHolder>() {

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = parent.inflate(LayoutIds.categoryItem)
        return CategoryViewHolder(view)
    }

    inner class CategoryViewHolder(view: View) : BaseViewHolder<ProductCategory>(view) {
        private val icon = view.findViewById<ImageView>(Ids.icon)
        private val colorStrip = view.findViewById<View>(Ids.colorStrip)
        private val title = view.findViewById<TextView>(Ids.title)

        /**
         * coloring is unused here; the look comes only from the category's own name, image and
         * colour.
         */
        override fun bind(item: ProductCategory, coloring: AppColoring) {
            title.text = item.name
            icon.loadOptimizedImage(item.image)
            colorStrip.setBackgroundColor(item.color.withAlpha(164))
            // Set on every bind, so a recycled view's listener is replaced for its new item.
            itemView.setOnClickListener { onItemClick(x()) }
        }
    }
}
