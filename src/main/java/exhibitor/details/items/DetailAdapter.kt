/*
 * Maps each DetailItem subtype to a numeric view type, builds the matching view holder for that
 * number, and binds the item with the adapter's coloring. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the same numbers and classes, so adding a subtype means updating
 * all three.
 */
package exhibitor.details.items

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.inflate
import app.productlist.ProductSectionViewHolder
import coreresources.CoreLayouts
import app.ui.diff.BaseListAdapter
import app.ui.diff.ShimmerViewHolder
import app.utils.consume
import com.dravono.apps.feature.bravano.details.recycler.LinkedBravanoViewHolder

class DetailAdapter(
    private val callbacks: Callbacks,
) : BaseListAdapter<DetailItem, RecyclerView.ViewHolder>() {
    /**
     * Merges every holder's callback interface so the one object given to the adapter can be
     * handed to each holder created in onCreateViewHolder.
     */
    interface Callbacks : ImagesViewHolder.Callbacks,
        InfoViewHolder.Callbacks,
        LinkedBravanoViewHolder.LinkedBravanoCallbacks,
        ProductSectionViewHolder.ProductSectionCallbacks

    /**
     * DetailItem is sealed, so this when is exhaustive; EmptyItem gets -1, the loading shimmer
     * row.
     */
    override fun getItemViewType(position: Int): Int = with(items[position]) {
        when (this) {
            is EmptyItem -> -1
            is SummaryItem -> 0
            is InfoItem -> 1
            is BravanoSection -> 2
            is SimilarProductsItem -> 3
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built that holder class for this position's
     * view type; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(items[position]) {
        when (this) {
            is EmptyItem -> (holder as ShimmerViewHolder).bind(coloring)
            is SummaryItem -> (holder as ImagesViewHolder).bind(item = this, coloring)
            is InfoItem -> (holder as InfoViewHolder).bind(item = this, coloring)
            is BravanoSection -> (holder as LinkedBravanoViewHolder).bind(wrapped, coloring)
            is SimilarProductsItem -> (holder as ProductSectionViewHolder).bind(section, coloring)
        }
    }.consume()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        -1 -> parent.inflate(CoreLayouts.loadingItem)
            .let { ShimmerViewHolder(it) }
        0 -> ImagesViewHolder.create(parent, callbacks)
        1 -> InfoViewHolder.create(parent, callbacks)
        2 -> LinkedBravanoViewHolder.create(parent, callbacks, false, true)
        3 -> ProductSectionViewHolder.create(parent, callbacks, false)
        else -> throw  IllegalArgumentException("Unknown viewType=$viewType")
    }
}
