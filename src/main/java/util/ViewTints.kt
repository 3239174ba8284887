/*
 * Two icon-colouring helpers: one tints an ImageView through a colour-state list, the other draws
 * a 16 dp drawable inline before a string using an ImageSpan.
 */
package util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.imagepicker.dpToPx

/**
 * Tints the image of [view] with the colour resource [colorRes].
 */
fun setTint(view: ImageView, @ColorRes colorRes: Int) {
    ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(view.context, colorRes))
}

/**
 * The drawable [iconRes], tinted [tint], followed by [text].
 */
fun withLeadingIcon(text: String, context: Context, @DrawableRes iconRes: Int, @ColorInt tint: Int? = null): CharSequence {
    // When the drawable can't be loaded, the plain text comes back without the padding spaces.
    val icon = ContextCompat.getDrawable(context, iconRes)?.mutate() ?: return text
    val size = context.dpToPx(16f)
    icon.setBounds(0, 0, size, size)
    tint?.let(icon::setTint)
    // The three leading spaces give the span a character to cover: the icon replaces the first,
    // and the other two separate it from the text.
    return SpannableString("   $text").apply {
        setSpan(ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
