package extensions

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

/**
 * A ColorStateList holding only this colour.
 */
fun @receiver:ColorInt Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/**
 * Same as [Int.toColorStateList], for callers that pass the colour.
 */
@JvmName("colorStateListOf")
fun toColorStateList(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

/**
 * Gives the button the secondary colour of [coloring] as its background tint.
 */
fun applyButtonColoring(button: android.widget.Button, coloring: app.coloring.AppColoring) {
    button.backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
}

/**
 * The colour the context's theme gives [attr].
 */
@ColorInt
fun android.content.Context.getColorFromAttr(@androidx.annotation.AttrRes attr: Int): Int {
    val value = android.util.TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}
