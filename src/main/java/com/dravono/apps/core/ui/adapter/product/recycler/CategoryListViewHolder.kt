/*
 * Shows a whole CategoryList as one horizontally scrolling row that snaps to the start, inside a
 * larger list. The row is backed by its own CategoryAdapter. The nested list is set up once when
 * the holder is built, and each bind only swaps in the new categories and coloring. Category taps
 * go from the inner adapter's click listener straight to Callbacks.onCategoryClick.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.imagepicker.dpToPx
import app.imagepicker.layoutInflater
import app.productlist.ProductCategory
import app.ui.binding.SectionBinding
import app.ui.diff.BaseViewHolder
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class CategoryListViewHolder(
    private val binding: SectionBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<CategoryList>(binding.root) {
    /**
     * 8dp converted to pixels, used as the left and right padding of the inner list.
     */
    private val horizontalPadding = binding.root.context.dpToPx(8f)
    private val adapter = CategoryAdapter()
    private val snapHelper = GravitySnapHelper(Gravity.START)

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.root.context,
            RecyclerView.HORIZONTAL,
            false
        )
        // Only the category is forwarded, and the listener's second argument is ignored.
        adapter.itemClickListener = { category, _ ->
            callbacks.onCategoryClick(category)
        }
    }

    override fun bind(item: CategoryList, coloring: AppColoring) {
        super.bind(item, coloring)
        adapter.setItems(item.categories)
        adapter.coloring = coloring

        // The shared section layout also has a header, an icon and a see-all button, and this row
        // uses none of them.
        binding.headerText.visibility = View.GONE
        binding.iconImage.visibility = View.GONE
        binding.seeAllButton.visibility = View.GONE
    }

    interface Callbacks {
        fun onCategoryClick(category: ProductCategory)
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Callbacks): CategoryListViewHolder {
            val binding = SectionBinding.inflate(parent.layoutInflater, parent, false)
            return CategoryListViewHolder(binding, callbacks)
        }
    }
}
