/*
 * Binds an image field to its view by loading the URL with a fallback drawable and passing taps on
 * a non-blank URL to the listener.
 */
package customfield

import android.view.View
import android.widget.ImageView
import app.coloring.AppColoring
import app.common2.R
import app.imagepicker.loadOptimizedImage

class ImageViewHolder(
  view: View,
  private val callbacks: ImageClickListener
) : BaseFieldViewHolder<ImageCustomField>(view) {

  private val imageView: ImageView = view.findViewById(R.id.image)

  override fun bind(item: ImageCustomField, coloring: AppColoring) {
    super.bind(item, coloring)

    imageView.loadOptimizedImage(item.imageUrl, R.drawable.sc_rect_black_4)
    imageView.apply {
      setOnClickListener {
        // Null or blank URLs are filtered here as well, so the listener never receives an empty
        // string.
        item.imageUrl?.takeIf { it.isNotBlank() }?.let { url -> callbacks.onImageClicked(url) }
      }

      // Without a usable URL, the image can take neither clicks nor focus.
      isClickable = !item.imageUrl.isNullOrBlank()
      isFocusable = !item.imageUrl.isNullOrBlank()
    }
  }

  interface ImageClickListener {
    fun onImageClicked(imageUrl: String)
  }
}
