/*
 * Binds a CommunityItem into a card showing a banner, logo and name, and forwards clicks to
 * ItemCallbacks. Instances come only from create, which inflates the layout without attaching it
 * to the parent. The init block sets outline clipping once, at construction.
 */
package app.communities

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import app.coloring.AppColoring
import app.databinding.ItemCommunityBinding
import extensions.getLayoutInflater
import app.imagepicker.loadOptimizedImage
import app.feature.R
import app.items.CommunityItem
import app.ui.diff.BaseViewHolder

class CommunityViewHolder private constructor(
    binding: ItemCommunityBinding,
    private val callbacks: ItemCallbacks
) : BaseViewHolder<CommunityItem>(binding.root) {

    interface ItemCallbacks {
        fun onCommunitySelected(item: CommunityItem)
    }

    private val bannerImage = binding.bannerImage
    private val logoImage = binding.logoImage
    private val titleView = binding.title

    override fun bind(item: CommunityItem, coloring: AppColoring) {
        super.bind(item, coloring)
        bannerImage.loadOptimizedImage(
            url = item.bannerUrl,
            placeholder = R.drawable.community_banner_placeholder,
        )
        logoImage.loadOptimizedImage(item.logoUrl)
        // The logo is hidden when its url is null, while the banner always loads and falls back to
        // its placeholder.
        logoImage.isGone = item.logoUrl == null
        titleView.text = item.name

        // The listener is replaced on every bind, so a recycled view reports the item it currently
        // shows.
        itemView.setOnClickListener { onRootClicked(item, it) }
    }

    private fun onRootClicked(item: CommunityItem, view: View) {
        callbacks.onCommunitySelected(item)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: ItemCallbacks) = CommunityViewHolder(
            binding = ItemCommunityBinding.inflate(
                parent.getLayoutInflater(),
                parent,
                false
            ),
            callbacks = callbacks
        )
    }

    /**
     * Runs after the image fields above are assigned, so both references are set when clipping is
     * enabled.
     */
    init {
        // Clip both images to their view outlines
        bannerImage.clipToOutline = true
        logoImage.clipToOutline = true
    }
}
