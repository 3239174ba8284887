/*
 * Renders a HorizontalProductList as a titled section holding a horizontal product slider that
 * snaps to the start. The inner HorizontalProductsAdapter gets the same callbacks object. Product
 * clicks, bookmark clicks and load-more requests from both the slider footer and the see-all
 * button therefore reach one listener. Setup happens once in init, and bind pushes the products,
 * the more-flag and the coloring into the adapter and refreshes the header and button.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.coloring.AppColoring
import app.common2.StringIds
import app.imagepicker.dpToPx
import app.imagepicker.layoutInflater
import app.imagepicker.setTextColorWithState
import app.ui.binding.SectionBinding
import app.ui.diff.BaseViewHolder
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

/**
 * The constructor is private, so instances are built through Factory.create, which inflates the
 * section layout.
 */
class HorizontalProductListViewHolder private constructor(
    private val binding: SectionBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<HorizontalProductList>(binding.root) {

    private val adapter = HorizontalProductsAdapter(callbacks)

    private val horizontalPadding = binding.root.context.dpToPx(8f)

    private val snapHelper = GravitySnapHelper(Gravity.START)

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.root.context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        snapHelper.attachToRecyclerView(binding.recyclerView)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
    }

    override fun bind(item: HorizontalProductList, coloring: AppColoring) {
        super.bind(item, coloring)
        adapter.setItems(item.products)
        adapter.setShowFooter(item.hasMore)
        adapter.coloring = coloring

        binding.headerText.visibility = View.VISIBLE
        binding.headerText.setText(StringIds.productsHeader)
        // The see-all button shows only while hasMore is true, matching the adapter's footer.
        binding.seeAllButton.visibility = if (item.hasMore) View.VISIBLE else View.GONE
        binding.seeAllButton.setTextColorWithState(coloring.secondaryColor)
        binding.seeAllButton.setOnClickListener {
            callbacks.onLoadMore()
        }
    }

    interface Callbacks : HorizontalProductsAdapter.Callbacks

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Callbacks): HorizontalProductListViewHolder {
            val binding = SectionBinding.inflate(parent.layoutInflater, parent, false)
            return HorizontalProductListViewHolder(binding, callbacks)
        }
    }
}
