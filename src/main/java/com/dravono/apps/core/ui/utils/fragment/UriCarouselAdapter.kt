/*
 * RecyclerView list adapter for the carousel pages. Each ImageViewHolder shows one Uri in a
 * PhotoView: http and https Uris are loaded through loadImage at a screen-width square size with
 * rounded corners, and other schemes through setImageURI. createPageView builds a separate,
 * non-zoomable view of the same items outside the RecyclerView, which CarouselDialogFragment uses
 * as tab views. items and coloring come from BaseListAdapter.
 */
package com.dravono.apps.core.ui.utils.fragment

import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coloring.AppColoring
import io.getstream.photoview.PhotoView
import com.dravono.apps.core.R
import app.imagepicker.context
import app.imagepicker.dpToPx
import app.imagepicker.inflate
import app.imagepicker.loadImage
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class UriCarouselAdapter : BaseListAdapter<Uri, UriCarouselAdapter.ImageViewHolder>() {

    class ImageViewHolder(view: View) : BaseViewHolder<Uri>(view) {

        private val imageView = view.findViewById<PhotoView>(R.id.image)
        /**
         * The radius in pixels for the RoundedCorners transform, computed once per holder.
         */
        private val cornerRadius = context.dpToPx(8f)

        init {
            // Clips the image to the view's outline, so the background shape bounds the picture.
            imageView.setClipToOutline(true)
        }

        override fun bind(item: Uri, coloring: AppColoring) {
            if (item.scheme?.startsWith("http") == true) {
                imageView.loadImage(
                    url = item.toString(),
                    placeholder = R.drawable.image_placeholder,
                    size = Size(
                        context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.widthPixels
                    ),
                    transformations = listOf(RoundedCorners(cornerRadius))
                )
            } else {
                imageView.setImageURI(item)
            }
        }
    }

    /**
     * Creates a standalone page view for the item at [position], used as a tab's custom view.
     */
    @SuppressLint("InflateParams")
    fun createPageView(context: Context, position: Int): View {
        // The null parent is used because the view belongs to a tab, not the RecyclerView, so the
        // layout root's LayoutParams are dropped.
        val view = LayoutInflater.from(context).inflate(R.layout.item_carousel_page, null, false)
        val imageView = view.findViewById<PhotoView>(R.id.image)
        // With zoom off, the tab preview does not react to pinch gestures.
        imageView.isZoomable = false
        imageView.setClipToOutline(true)

        // position must lie within items, or the lookup throws an index exception.
        val item = items[position]
        if (item.scheme?.startsWith("http") == true) {
            imageView.loadImage(
                url = item.toString(),
                placeholder = R.drawable.image_placeholder
            )
        } else {
            imageView.setImageURI(item)
        }
        return view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return parent.inflate(R.layout.item_carousel_image).let { ImageViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // coloring is supplied by BaseListAdapter and passed through unchanged to every holder.
        holder.bind(items[position], coloring)
    }
}
