/*
 * Shows a summary card: title, category, a main image, up to four extra thumbnails with an
 * overflow overlay, and a bookmark toggle. The create factory inflates the binding, init clips the
 * thumbnails to their outlines once, and bind refills every view for each SummaryItem, since
 * holders are reused. Image taps report an index into a list that starts with the main image URL
 * followed by the extra URLs; bookmark taps play an animation and leave the stored state to the
 * callbacks and the next bind.
 */
package exhibitor.details.items

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.coloring.AppColoring
import app.imagepicker.context
import extensions.getLayoutInflater
import app.imagepicker.loadImageDefaults
import app.imagepicker.resolveColor
import app.imagepicker.setTextOrHide as setTextOrGone
import extensions.toColorStateList
import app.common2.ColorRes
import app.resources.ImageSizes
import app.ui.diff.BaseViewHolder

class ImagesViewHolder private constructor(
    private val binding: ItemCardBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<SummaryItem>(binding.root) {

    /**
     * openGallery receives the tapped index within images, where 0 is the main image and 1 to 4
     * the extra ones.
     */
    interface Callbacks {
        fun openGallery(position: Int, images: List<String?>)
        fun onBookmarkChanged()
    }

    companion object CREATOR {
        fun create(parent: ViewGroup, callbacks: Callbacks) = with(parent) {
            val binding = ItemCardBinding.inflate(getLayoutInflater(), this, false)
            ImagesViewHolder(binding, callbacks)
        }
    }

    init {
        val views = arrayOf(
            binding.firstAdditionalImage,
            binding.secondAdditionalImage,
            binding.thirdAdditionalImage,
            binding.fourthAdditionalImage,
        )
        views.forEach { it.clipToOutline = true }
    }

    /**
     * A null URL makes the thumbnail invisible rather than gone, so it keeps its space and the
     * thumbnail row keeps its shape.
     */
    private fun loadImage(view: ImageView, url: String?, width: Int?, height: Int?) {
        if (url == null) {
            view.isInvisible = true
        } else {
            view.isVisible = true
            view.loadImageDefaults(url, width, height)
        }
    }

    /**
     * Captures the layout's original foreground once so each bind can restore it or tint a fresh
     * copy of it.
     */
    private var mainImageForeground: Drawable? = binding.mainImage.foreground

    override fun bind(item: SummaryItem, coloring: AppColoring) {
        super.bind(item, coloring)

        binding.subtitleText.text = item.title
        binding.categoryNameText.setTextOrGone(item.categoryName)

        val imageWidth = ImageSizes.imageWidth
        val imageHeight = ImageSizes.imageHeight

        binding.mainImage.loadImageDefaults(item.imageUrl, width = imageWidth, height = imageHeight)

        val iconRes = if (item.isBookmarked) {
            ImageSizes.bookmarkedIcon
        } else {
            ImageSizes.bookmarkIcon
        }

        val iconTint = if (item.isBookmarked) {
            coloring.primaryColor
        } else {
            context.resolveColor(ColorRes.inactiveIcon)
        }

        binding.bookmarkButton.setImageResource(iconRes)
        binding.bookmarkButton.imageTintList = iconTint.toColorStateList()

        binding.bookmarkSparkButton.setColors(coloring.primaryColor, coloring.primaryColor)
        binding.bookmarkSparkButton.setActiveImageTint(coloring.primaryColor)
        binding.bookmarkSparkButton.isChecked = item.isBookmarked

        val otherImages = item.additionalImages
        // getOrNull tolerates short lists: with two extra URLs, the third and fourth thumbnails
        // get null and turn invisible.
        loadImage(binding.firstAdditionalImage, otherImages.getOrNull(0), imageWidth, imageHeight)
        loadImage(binding.secondAdditionalImage, otherImages.getOrNull(1), imageWidth, imageHeight)
        loadImage(binding.thirdAdditionalImage, otherImages.getOrNull(2), imageWidth, imageHeight)
        loadImage(binding.fourthAdditionalImage, otherImages.getOrNull(3), imageWidth, imageHeight)

        // The overlay appears only beyond four extra images; five URLs show four thumbnails plus
        // the overlay.
        binding.imagesOverlay.isVisible = otherImages.size > 4

        // With no main image, a mutated copy of the foreground is tinted so the shared drawable
        // state stays untouched; otherwise the untinted original is put back for a reused holder.
        val noImage = (item.imageUrl.isNullOrEmpty())
        if (noImage) {
            val color = ContextCompat.getColor(context, ColorRes.imageOverlay)
            binding.mainImage.foreground = mainImageForeground?.constantState?.newDrawable()?.mutate()
            binding.mainImage.foreground?.setTint(color)
        } else {
            binding.mainImage.foreground = mainImageForeground
        }

        // Index 0 holds the main image URL even when null, so the extra URLs start at index 1.
        val images = listOf(item.imageUrl) + item.additionalImages

        binding.mainImage.setOnClickListener {
            if (item.imageUrl.isNullOrEmpty().not()) {
                callbacks.openGallery(0, images)
            }
        }

        binding.firstAdditionalImage.setOnClickListener { callbacks.openGallery(1, images) }

        binding.secondAdditionalImage.setOnClickListener { callbacks.openGallery(2, images) }

        binding.thirdAdditionalImage.setOnClickListener { callbacks.openGallery(3, images) }

        binding.fourthAdditionalImage.setOnClickListener { callbacks.openGallery(4, images) }

        binding.imagesOverlay.setOnClickListener { callbacks.openGallery(4, images) }

        arrayOf<View>(
            binding.bookmarkButton,
            binding.bookmarkSparkButton,
        ).forEach {
            it.setOnClickListener {
                // The animation plays only when going from unbookmarked to bookmarked; isChecked
                // itself changes on the next bind.
                if (!binding.bookmarkSparkButton.isChecked) {
                    binding.bookmarkSparkButton.playAnimation()
                }
                callbacks.onBookmarkChanged()
            }
        }

        binding.subtitleText.setTextColor(coloring.textColor)
    }
}
