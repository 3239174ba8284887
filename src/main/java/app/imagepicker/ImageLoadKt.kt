/*
 * Loads images into an ImageView through Glide, with an optional placeholder, error image, fixed
 * size, bitmap transformations and request listener. Every public entry point ends in
 * loadImageInternal. Optimized URLs built by ImageUrlBuilder are sent with client headers supplied
 * by the application, which must implement SetupProvider. loadImage sizes the URL to the display
 * width, while loadOptimizedImage waits for layout and sizes it to the view's larger side. A null
 * URL never reaches Glide; it only shows the placeholder or clears the image.
 */
package app.imagepicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.dravono.apps.core.data.ImageUrlBuilder
import app.logging.Logger
import app.common2.Drawables

fun ImageView.loadImage(
        url: String?,
        @DrawableRes placeholder: Int? = null,
        @DrawableRes errorImage: Int? = null,
        size: Size? = null,
        transformations: List<Transformation<Bitmap>> = emptyList()
) {
    if (url == null) {
        loadImageInternal(url, placeholder, errorImage, false)
        return
    }

    // The URL is sized to the default display's width, not to the view's own size.
    val resultUrl = ImageUrlBuilder.buildUrl(url, (this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width)

    loadImageInternal(url = resultUrl, placeholder = placeholder, errorImage = errorImage, isOptimized = true, size = size, transformations = transformations)
}

/**
 * [loadImage] with the image placeholder shown meanwhile and on failure, sized to [width] x [height]
 * when both are given.
 */
fun ImageView.loadImageDefaults(url: String?, width: Int?, height: Int?) = loadImage(
        url,
        placeholder = Drawables.imagePlaceholder,
        errorImage = Drawables.imagePlaceholder,
        size = if (width != null && height != null) Size(width, height) else null
)

fun ImageView.loadImageWithListener(
        url: String?,
        @DrawableRes placeholder: Int? = null,
        @DrawableRes errorImage: Int? = null,
        transformations: List<Transformation<Bitmap>> = emptyList(),
        listener: RequestListener<Drawable>? = null
) = loadImageInternal(url, placeholder, errorImage ?: placeholder, false, null, transformations, listener)

private fun ImageView.loadImageInternal(
        url: String?,
        @DrawableRes placeholder: Int? = null,
        @DrawableRes errorImage: Int?,
        isOptimized: Boolean,
        size: Size? = null,
        transformations: List<Transformation<Bitmap>> = emptyList(),
        requestListener: RequestListener<Drawable>? = null
) {
    // A null url clears the image, or shows the placeholder if there is one.
    if (url == null) {
        if (placeholder != null) {
            setImageResource(placeholder)
        } else {
            setImageDrawable(null)
        }
        return
    }

    // If the Activity is destroyed or finishing, we should not load the image.
    val activity = context?.findActivity()
    // When no activity is found, the load goes ahead; only a destroyed or finishing activity stops
    // it.
    if (activity != null && activity.isDestroyed || activity != null && activity.isFinishing) {
        Logger.warn("Trying to load image when the UI is not alive anymore! Url: $url")
        return
    }

    var options = RequestOptions()

    placeholder?.let {
        options = options.placeholder(it)
    }

    if (transformations.isNotEmpty()) {
        // All transformations are passed together in list order as one combined transformation.
        options = options.transform(*transformations.toTypedArray())
    }

    // Optimized URLs are requested with the client headers.
    var request = when (isOptimized) {
        true -> Glide.with(this).load(createGlideUrl(this, url))
        false -> Glide.with(this).load(url)
    }

    placeholder?.let { request = request.placeholder(it) }
    errorImage?.let { request = request.error(it) }

    size?.let {
        // override makes Glide decode at exactly this pixel size instead of the view's measured
        // size.
        request = request.override(it.width, it.height)
    }

    requestListener?.let { request = request.addListener(it) }

    request
            .apply(options)
            .into(this)
}

fun ImageView.loadOptimizedImage(
        url: String?,
        @DrawableRes placeholder: Int? = null,
        @DrawableRes errorImage: Int? = null,
        transformations: List<Transformation<Bitmap>> = emptyList()
) {
    if (url == null) {
        loadImageInternal(url, placeholder, errorImage, false)
        return
    }

    val errorImageDrawable = errorImage ?: placeholder

    // Before the first layout pass, width and height are still 0, so the measurement is deferred
    // with post to a later turn of the UI thread's message loop.
    if (this.isLaidOut) {
        loadOptimizedAfterLayout(this, url, placeholder, errorImageDrawable, transformations)
    } else {
        post {
            loadOptimizedAfterLayout(this, url, placeholder, errorImageDrawable, transformations)
        }
    }
}

/**
 * loadOptimizedImage with no placeholder, error image or transformation.
 */
fun ImageView.loadOptimizedImageDefaults(url: String?) = loadOptimizedImage(url)

private fun loadOptimizedAfterLayout(view: ImageView, url: String, placeholder: Int?, errorImage: Int?, transformations: List<Transformation<Bitmap>>) {
    var width = view.width
    var height = view.height

    // Only the larger side of the view is passed on; the other one is left at 0.
    if (width >= height) {
        // Example: a 300x200 view gives width 300 and height 0, a 200x300 view gives width 0 and
        // height 300, and a square view keeps its width.
        height = 0
    } else {
        width = 0
    }

    // Both are zero only when the larger side measured 0, for example when the view is still not
    // laid out after the post.
    if (height == 0 && width == 0) {
        Logger.error("Can't measure the view, will NOT load optimized URL.")
        view.loadImageInternal(url, placeholder, errorImage, false, transformations = transformations)
    } else {
        val size = ImageUrlBuilder.buildUrl(url, width = width, height = height)
        view.loadImageInternal(
                url = size,
                placeholder = placeholder,
                errorImage = errorImage,
                isOptimized = true,
                transformations = transformations
        )
    }
}

private fun createGlideUrl(view: ImageView, url: String): GlideUrl {
    // A ClassCastException is thrown here if the application class does not implement
    // SetupProvider.
    val version = (view.context.applicationContext as SetupProvider).getClientVersion()
    val bundle = (view.context.applicationContext as SetupProvider).getClientBundle()
    return GlideUrl(url, LazyHeaders.Builder()
            .addHeader("X-client-version", version)
            .addHeader("X-client-bundle", bundle)
            .addHeader("X-client-app", "android")
            .build())
}
