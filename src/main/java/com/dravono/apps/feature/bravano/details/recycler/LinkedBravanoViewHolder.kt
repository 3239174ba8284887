/*
 * Shows a nested vertical list of linked entries through an ExhibitorAdapter, with an optional
 * see-more button and header. Holders come only from Factory.create, whose flags decide for each
 * holder whether see-more may appear and whether the header shows. bind then feeds coloring and
 * items into the inner adapter.
 */
package com.dravono.apps.feature.bravano.details.recycler

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.coloring.AppColoring
import app.imagepicker.context
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection as LinkedBravanoModel
import bravano.ExhibitorAdapter
import exhibitorsbinding.LinkedBravanoBinding

class LinkedBravanoViewHolder private constructor(
    binding: LinkedBravanoBinding,
    private val callbacks: LinkedBravanoCallbacks,
    private val showSeeMore: Boolean,
    private val showHeader: Boolean
) : BaseViewHolder<LinkedBravanoModel>(binding.root) {
    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: LinkedBravanoCallbacks,
            showSeeMore: Boolean = true,
            showHeader: Boolean = false
        ): LinkedBravanoViewHolder {
            val binding = LinkedBravanoBinding.bind(parent.inflate(R.layout.linked_bravano))
            return LinkedBravanoViewHolder(binding, callbacks, showSeeMore, showHeader)
        }
    }

    interface LinkedBravanoCallbacks : ExhibitorAdapter.ExhibitorCallbacks {
        fun onSeeMore()
    }

    /**
     * Created once per holder and reused across binds; it shares the outer callbacks for item
     * clicks.
     */
    private val linkedAdapter = ExhibitorAdapter(callbacks)
    private val linkedRecyclerView = binding.linkedBravanoRecyclerView
    private val seeMoreButton = binding.seeMoreButton
    private val headerText = binding.header

    init {
        linkedRecyclerView.adapter = linkedAdapter
        linkedRecyclerView.layoutManager = LinearLayoutManager(context)
        seeMoreButton.setOnClickListener { callbacks.onSeeMore() }
    }

    override fun bind(item: LinkedBravanoModel, coloring: AppColoring) {
        super.bind(item, coloring)
        // Coloring is assigned before setItems, so it is already in place when the new items
        // arrive.
        linkedAdapter.coloring = coloring
        linkedAdapter.setItems(item.bravano)
        // See more needs both the model's flag and the factory flag; the details adapter keeps the
        // default true, so there the model alone decides.
        seeMoreButton.isVisible = item.shouldDisplaySeeMore && showSeeMore
        headerText.isVisible = showHeader
    }
}
