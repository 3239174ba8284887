/*
 * Binds a Product into the generated ItemProductRowBinding layout, which ProductAdapter uses for
 * full-size, non-card rows. It matches the compact binding holder but also hides the separator on
 * the first position. Every bind call sets the texts, the image and the bookmark state, and it
 * replaces both click listeners so a recycled holder reports its current item through
 * ProductCallbacks.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.View
import android.view.ViewGroup
import app.coloring.AppColoring
import app.common2.Drawables
import extensions.getLayoutInflater
import app.imagepicker.loadImage
import databinding.ItemProductRowBinding
import app.ui.diff.BaseViewHolder

class ProductRowViewHolder private constructor(
    private val binding: ItemProductRowBinding,
    private val listener: ProductCallbacks
) : BaseViewHolder<Product>(binding.root) {

    init {
        // Clips the image to its outline once, at creation.
        binding.image.clipToOutline = true
    }

    override fun bind(item: Product, coloring: AppColoring) {
        super.bind(item, coloring)
        binding.name.text = item.name
        // An empty exhibitor list clears the text instead of joining it.
        binding.bravano.text = if (item.bravano.isEmpty()) null else item.bravano.joinToString()
        // The separator shows only when bindingAdapterPosition is positive. Zero or below hides it without leaving
        // space.
        binding.separator.visibility = if (bindingAdapterPosition <= 0) View.GONE else View.VISIBLE
        binding.image.loadImage(
            url = item.image,
            errorImage = Drawables.productDefaultImage,
            placeholder = Drawables.imagePlaceholder
        )
        // Both button colors use the secondary color, so checked and unchecked states look the
        // same apart from the image tint.
        binding.bookmarkButton.setColors(coloring.secondaryColor, coloring.secondaryColor)
        binding.bookmarkButton.setActiveImageTint(coloring.secondaryColor)
        binding.bookmarkButton.isChecked = item.isBookmarked

        itemView.setOnClickListener { listener.onItemClick(item) }
        // Whether to animate depends on the bookmark state at bind time, not at click time.
        binding.bookmarkButton.setOnClickListener {
            // Animate only when the product is about to be bookmarked
            if (!item.isBookmarked) {
                binding.bookmarkButton.playAnimation()
            }
            listener.onBookmarkClick(item)
        }
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: ProductCallbacks) =
            ProductRowViewHolder(
                binding = ItemProductRowBinding.inflate(
                    parent.getLayoutInflater(), parent, false),
                listener = callbacks
            )
    }
}
