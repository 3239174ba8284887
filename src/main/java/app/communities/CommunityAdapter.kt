/*
 * Adapts a RecyclerView list of community cards, shimmer skeleton rows, a loading placeholder and
 * an empty-state learn-more row. getItemViewType turns each ListItem subtype into an int code,
 * onCreateViewHolder builds the holder for that code, and onBindViewHolder casts the holder back
 * by item type. All three mappings must stay in step. A single Callbacks object serves both the
 * community holder and the learn-more holder.
 */
package app.communities

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.inflate
import app.feature.R
import app.items.CommunityItem
import app.items.EmptyItem
import app.items.ListItem
import app.items.LoadingItem
import app.items.SkeletonItem
import app.ui.diff.BaseListAdapter
import app.ui.diff.ShimmerViewHolder
import app.ui.viewholder.LearnMoreViewHolder
import app.ui.viewholder.PlaceholderViewHolder

class CommunityAdapter(
    private val callbacks: Callbacks
) : BaseListAdapter<ListItem, RecyclerView.ViewHolder>() {

    interface Callbacks : CommunityViewHolder.ItemCallbacks, LearnMoreViewHolder.Listener

    /**
     * Codes are Skeleton 0, Community 1, Loading 2 and Empty 3. The when has no else branch, so it
     * compiles only while these four cases cover every ListItem subtype.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is CommunityItem -> 1
            is SkeletonItem -> 0
            is LoadingItem -> 2
            is EmptyItem -> 3
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on onCreateViewHolder having built the matching holder; a mismatched code
        // would throw ClassCastException here.
        when (val item = items[position]) {
            is CommunityItem -> (holder as CommunityViewHolder).bind(item, coloring)
            is SkeletonItem -> (holder as ShimmerViewHolder).bind(coloring)
            is LoadingItem -> (holder as PlaceholderViewHolder).bind(coloring)
            is EmptyItem -> (holder as LearnMoreViewHolder).bindListeners()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> CommunityViewHolder.create(parent, callbacks)
            // Skeleton rows reuse the shared ShimmerViewHolder, filled with the community-specific
            // skeleton layout.
            0 -> ShimmerViewHolder(parent.inflate(R.layout.item_community_skeleton))
            2 -> PlaceholderViewHolder.create(parent)
            // The learn-more holder receives the same callbacks object, which is possible because
            // Callbacks extends its Listener.
            3 -> LearnMoreViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }
}
