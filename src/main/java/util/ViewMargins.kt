package util

import android.view.View
import android.view.ViewGroup
import app.imagepicker.dpToPx

/**
 * Sets the given margins, in dp, keeping the others; a view without margin layout params gets
 * wrap-content ones.
 */
fun View.setMarginDp(start: Float? = null, top: Float? = null, end: Float? = null, bottom: Float? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    start?.let { params.marginStart = context.dpToPx(it) }
    top?.let { params.topMargin = context.dpToPx(it) }
    end?.let { params.marginEnd = context.dpToPx(it) }
    bottom?.let { params.bottomMargin = context.dpToPx(it) }
    layoutParams = params
}
