/*
 * Builds the four drawables in left, top, right, bottom order and passes them by index, each sized
 * to its intrinsic bounds.
 */
package util

import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Sets the compound drawables (0 = none), each tinted with tint when one is given.
 */
fun TextView.setDrawable(
    @DrawableRes left: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes right: Int = 0,
    @DrawableRes bottom: Int = 0,
    @ColorInt tint: Int? = null
) {
    // mutate gives each drawable its own state, so the tint doesn't recolour other users of the
    // same resource.
    val drawables = listOf(left, top, right, bottom).map { id ->
        if (id == 0) null else ContextCompat.getDrawable(context, id)?.mutate()?.also { drawable ->
            tint?.let { drawable.setTint(it) }
        }
    }
    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
}
