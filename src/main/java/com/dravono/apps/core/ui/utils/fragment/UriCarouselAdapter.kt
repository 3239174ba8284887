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
import com.github.chrisbanes.photoview.PhotoView
import com.dravono.apps.core.R
import app.imagepicker.context
import app.imagepicker.dpToPx
import app.imagepicker.inflate
import app.imagepicker.loadImage
import q4.y_2

class UriCarouselAdapter : BaseListAdapter<Uri, UriCarouselAdapter.ImageViewHolder>() {

    class ImageViewHolder(view: View) : BaseViewHolder<Uri>(view) {

        private val imageView = view.findViewById<PhotoView>(R.id.image)
        private val cornerRadius = context.dpToPx(8f)

        init {
            imageView.setClipToOutline(true)
        }

        override fun bind(item: Uri, coloring: AppColoring) {
            if (item.scheme?.startsWith("http") == true) {
                imageView.loadImage(
                    uri = item.toString(),
                    placeholder = R.drawable.image_placeholder,
                    targetSize = Size(
                        context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.widthPixels
                    ),
                    modifiers = listOf(y_2(cornerRadius))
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
        val view = LayoutInflater.from(context).inflate(R.layout.item_carousel_page, null, false)
        val imageView = view.findViewById<PhotoView>(R.id.image)
        imageView.setZoomable(false)
        imageView.setClipToOutline(true)

        val item = items[position]
        if (item.scheme?.startsWith("http") == true) {
            imageView.loadImage(
                uri = item.toString(),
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
        holder.bind(items[position], coloring)
    }
}
