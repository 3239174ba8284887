/*
 * Maps each item in the base adapter's list to one of three view types and binds it with a
 * matching holder. getItemViewType picks the type from the item's class, onCreateViewHolder builds
 * the holder for that type, and onBindViewHolder casts the holder back and binds the item with the
 * shared coloring. All three methods must agree on the item-to-holder pairing, or the casts at
 * bind time fail.
 */
package com.dravono.apps.feature.community.event.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.BaseListAdapter
import header.HeaderContent
import app.ui.list.ListItemViewHolder
import res.LayoutResources
import app.ui.diff.ShimmerViewHolder
import app.ui.viewholder.EventCallbacks
import app.ui.viewholder.LargeEventHolder
import app.imagepicker.inflate

/**
 * Adapter for displaying a list of [EventListItem] items.
 */
class EventListAdapter(
    private val callbacks: EventCallbacks,
) : BaseListAdapter<EventListItem, RecyclerView.ViewHolder>() {
    /**
     * The three view type values are distinct, so each type maps to exactly one holder branch in
     * onCreateViewHolder.
     */
    companion object {
        /**
         * View type for loading item
         */
        private const val VIEW_TYPE_LOADING = -1

        /**
         * View type for event item
         */
        private const val VIEW_TYPE_EVENT = 0

        /**
         * View type for miscellaneous item
         */
        private const val VIEW_TYPE_GENERIC = Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so this compiles only while these three cases cover every
        // EventListItem; a new subtype needs a branch here and in both other methods.
        return when (items[position]) {
            is EventItem -> VIEW_TYPE_EVENT
            is LoadingItem -> VIEW_TYPE_LOADING
            is GenericItem -> VIEW_TYPE_GENERIC
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Each cast holds only because getItemViewType gave this item's class the type whose
        // holder was built; a GenericItem must also be a HeaderContent.
        @Suppress("UNCHECKED_CAST")
        when (val item = items[position]) {
            is EventItem -> {
                (holder as LargeEventHolder).bind(item.event, coloring)
            }

            is LoadingItem -> {
                (holder as ShimmerViewHolder).bind(coloring)
            }

            is GenericItem -> {
                (holder as ListItemViewHolder).bind(item as HeaderContent, coloring)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only the three values returned by getItemViewType reach here; any other value throws.
        return when (viewType) {
            VIEW_TYPE_EVENT -> {
                LargeEventHolder.create(parent, callbacks)
            }

            VIEW_TYPE_GENERIC -> {
                ListItemViewHolder.create(parent)
            }

            VIEW_TYPE_LOADING -> {
                // The loading holder wraps an inflated layout directly, while the other two
                // holders come from their own factories.
                val view = parent.inflate(LayoutResources.itemLoading)
                ShimmerViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }
}
