/*
 * Binds a Product into one of two card layouts found by view id; cardStyle picks the layout in
 * create. The background and divider are looked up without a required type and are used through
 * safe calls, so a layout may leave either out. Bind sets the texts, the image, the bookmark state
 * and fresh click listeners, and it tints the background with the coloring's secondary color.
 * Position-dependent divider visibility relies on bindingAdapterPosition being current at bind
 * time.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.coloring.AppColoring
import app.common2.Drawables
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.inflate
import app.imagepicker.loadImage
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.utils.SparkButton

class ProductCardViewHolder private constructor(
    view: View,
    private val listener: ProductCallbacks
) : BaseViewHolder<Product>(view) {

    /**
     * Views are looked up once here rather than on each bind.
     */
    private val imageView: ImageView = view.findViewById(Ids.image)
    private val nameView: TextView = view.findViewById(Ids.name)
    private val bravanoView: TextView = view.findViewById(Ids.bravano)
    private val bookmarkButton: SparkButton = view.findViewById(Ids.bookmarkButton)
    private val backgroundView = view.findViewById<View>(Ids.background)
    private val dividerView = view.findViewById<View>(Ids.divider)

    init {
        imageView.clipToOutline = true
    }

    override fun bind(item: Product, coloring: AppColoring) {
        super.bind(item, coloring)
        nameView.text = item.name
        // An empty exhibitor list clears the text instead of joining it.
        bravanoView.text = if (item.bravano.isEmpty()) null else item.bravano.joinToString()
        // The divider shows only when bindingAdapterPosition is positive. Zero or below hides it with GONE, so it
        // takes no space.
        dividerView?.visibility = if (bindingAdapterPosition <= 0) View.GONE else View.VISIBLE
        imageView.loadImage(
            url = item.image,
            errorImage = Drawables.productDefaultImage,
            placeholder = Drawables.imagePlaceholder
        )
        bookmarkButton.setColors(coloring.secondaryColor, coloring.secondaryColor)
        bookmarkButton.setActiveImageTint(coloring.secondaryColor)
        bookmarkButton.isChecked = item.isBookmarked

        itemView.setOnClickListener { listener.onItemClick(item) }
        // The listener is replaced on every bind, so the captured item is the one shown now.
        bookmarkButton.setOnClickListener {
            // Animate only when the product is about to be bookmarked
            if (!item.isBookmarked) {
                bookmarkButton.playAnimation()
            }
            listener.onBookmarkClick(item)
        }
        // Set last, after all other binding.
        backgroundView?.setBackgroundColor(coloring.secondaryColor)
    }


    companion object {
        /**
         * Defaulting to false selects the plain card layout.
         */
        fun create(parent: ViewGroup, callbacks: ProductCallbacks, cardStyle: Boolean = false) =
            ProductCardViewHolder(
                view = parent.inflate(
                    if (cardStyle) LayoutIds.itemProductCardStyle else LayoutIds.itemProductCard
                ),
                listener = callbacks,
            )
    }
}
