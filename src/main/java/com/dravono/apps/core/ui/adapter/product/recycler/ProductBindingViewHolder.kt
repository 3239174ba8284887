/*
 * Binds a Product into the generated ItemProductBinding layout that ProductAdapter uses for
 * compact, non-card rows. Every bind call refreshes the name, the bravano text, the image and the
 * bookmark state. It replaces both click listeners, so a recycled holder always reports the item
 * it currently shows. Clicks go to ProductCallbacks, which in practice is the adapter.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.ViewGroup
import app.coloring.AppColoring
import app.common2.Drawables
import extensions.getLayoutInflater
import app.imagepicker.loadImage
import databinding.ItemProductBinding
import app.ui.diff.BaseViewHolder

class ProductBindingViewHolder private constructor(
    private val binding: ItemProductBinding,
    private val listener: ProductCallbacks
) : BaseViewHolder<Product>(binding.root) {

    init {
        // Clips the image to the view's outline, so it follows the shape of its background.
        binding.image.clipToOutline = true
    }

    override fun bind(item: Product, coloring: AppColoring) {
        super.bind(item, coloring)
        binding.name.text = item.name
        // An empty exhibitor list clears the text instead of joining it.
        binding.bravano.text = if (item.bravano.isEmpty()) null else item.bravano.joinToString()
        binding.image.loadImage(
            url = item.image,
            errorImage = Drawables.productDefaultImage,
            placeholder = Drawables.imagePlaceholder
        )
        // The same secondary color is passed for both button colors, so checked and unchecked
        // states share one tint.
        binding.bookmarkButton.setColors(coloring.secondaryColor, coloring.secondaryColor)
        binding.bookmarkButton.setActiveImageTint(coloring.secondaryColor)
        binding.bookmarkButton.isChecked = item.isBookmarked

        itemView.setOnClickListener { listener.onItemClick(item) }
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
            ProductBindingViewHolder(
                binding = ItemProductBinding.inflate(
                    parent.getLayoutInflater(), parent, false),
                listener = callbacks
            )
    }
}
