/*
 * Renders one product section as a header, an optional see-all button and a horizontally scrolling
 * product row backed by a ProductAdapter. The adapter and a horizontal LinearLayoutManager are
 * attached once at construction. Each bind pushes the section's products and coloring into that
 * adapter and installs listeners. Touch and scroll events report drag state through
 * Callbacks.setScrolling, and the see-all button passes the bound section to Callbacks.onSeeAll.
 */
package com.dravono.apps.feature.bravano.details.recycler

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.adapter.product.recycler.ProductAdapter
import com.dravono.apps.feature.bravano.R
import app.coloring.AppColoring
import databinding.SectionProductsSimpleBinding
import app.productlist.ProductSection
import app.ui.diff.BaseViewHolder
import app.imagepicker.setTextColorWithState
import app.imagepicker.context
import app.imagepicker.inflate

class ProductsSectionViewHolder(
    binding: SectionProductsSimpleBinding,
    val callbacks: Callbacks
) : BaseViewHolder<ProductSection>(binding.root) {

    private val header = binding.header
    private val seeAllButton = binding.seeAllButton
    private val recyclerView = binding.recyclerView

    /**
     * The adapter gets the same Callbacks object, so product events and section events reach one
     * listener.
     */
    private val productsAdapter = ProductAdapter(callbacks, true)

    /**
     * Runs once per holder; later binds reuse this adapter and layout manager and only swap their
     * data.
     */
    init {
        with(recyclerView) {
            adapter = productsAdapter
            layoutManager =
                LinearLayoutManager(this@ProductsSectionViewHolder.context, RecyclerView.HORIZONTAL, false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(item: ProductSection, coloring: AppColoring) {
        super.bind(item, coloring)

        // The item list is replaced on every bind, so a recycled holder shows only the new
        // section's products.
        productsAdapter.setItems(item.products)
        productsAdapter.coloring = coloring

        header.text = item.header

        // GONE rather than INVISIBLE, so a section with nothing more to show leaves no empty space
        // for the button.
        seeAllButton.visibility = if (item.hasMore) View.VISIBLE else View.GONE
        seeAllButton.setTextColorWithState(coloring.secondaryColor)
        // Set again on every bind so the click reports the section currently bound, not one from
        // an earlier bind.
        seeAllButton.setOnClickListener { callbacks.onSeeAll(item) }

        // Only ACTION_UP and ACTION_CANCEL are consumed, after clearing the scrolling flag; every
        // other action returns false and is left to the view's own touch handling.
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        callbacks.setScrolling(false)
                        true
                    }
                    else -> false
                }
            }
        })

        // Reports true only in SCROLL_STATE_DRAGGING. For example, a fling goes DRAGGING then
        // SETTLING then IDLE, which gives true, then false, then false.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                callbacks.setScrolling(newState == RecyclerView.SCROLL_STATE_DRAGGING)
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): ProductsSectionViewHolder {
            return ProductsSectionViewHolder(
                binding = SectionProductsSimpleBinding.bind(parent.inflate(R.layout.section_products_simple)),
                callbacks = callbacks
            )
        }
    }

    /**
     * Extends the adapter's listener so a single implementation serves both this holder and its
     * product adapter.
     */
    interface Callbacks : ProductAdapter.ProductAdapterListener {
        fun setScrolling(isScrolling: Boolean)

        fun onSeeAll(section: ProductSection)
    }

}
