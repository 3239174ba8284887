package app.imagepicker

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The colour of a colour resource, for any API level.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorId: Int): Int = ContextCompat.getColor(this, colorId)

/**
 * The colour for [id]: a theme attribute is resolved in this context's theme (to its colour
 * resource or its literal colour); any other id is read as a colour resource.
 */
@ColorInt
fun Context.resolveColor(id: Int): Int {
    val value = TypedValue()
    if (theme.resolveAttribute(id, value, true)) {
        return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
    }
    return ContextCompat.getColor(this, id)
}

/**
 * Same as [Context.resolveColor], for callers that pass the context.
 */
@JvmName("resolveColorIn")
@ColorInt
fun resolveColor(context: Context, id: Int): Int = context.resolveColor(id)

/**
 * This colour with its alpha replaced by [alpha] (0-255).
 */
@ColorInt
fun @receiver:ColorInt Int.withAlpha(alpha: Int): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(this, alpha)

/**
 * The Material palette [shade] (50..900) of [color], taken as its 500: lower shades are blended
 * towards white, higher ones towards black.
 */
@ColorInt
fun shade(@ColorInt color: Int, shade: Int): Int = if (shade < 500) {
    androidx.core.graphics.ColorUtils.blendARGB(color, android.graphics.Color.WHITE, (500 - shade) / 500f)
} else {
    androidx.core.graphics.ColorUtils.blendARGB(color, android.graphics.Color.BLACK, (shade - 500) / 500f)
}
