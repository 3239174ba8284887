package extensions

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.coloring.AppColoring
import app.imagepicker.addDebouncedTextListener
import app.imagepicker.loadOptimizedImage

fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** The field's underline and cursor handles in the app's primary colour. */
fun EditText.applyColoring(coloring: AppColoring) {
    backgroundTintList = ColorStateList.valueOf(coloring.primaryColor)
}

fun TextView.onTextChangedDebounced(listener: (CharSequence) -> Unit) = addDebouncedTextListener(300, listener)

fun ImageView.loadOptimizedImageDefaults(url: String?, @DrawableRes drawableId: Int) =
    loadOptimizedImage(url, placeholder = drawableId, errorImage = drawableId)

/** This text once, before a badge drawable tinted with [color]. */
fun String.badgeText(context: Context, @DrawableRes badgeRes: Int, @ColorInt color: Int): CharSequence =
    textWithBadge(context, badgeRes, color, "")

/** [label] after a badge drawable tinted with [color], sized to the text (this text goes before the badge). */
fun String.textWithBadge(context: Context, @DrawableRes badgeRes: Int, @ColorInt color: Int, label: String): CharSequence {
    val text = SpannableStringBuilder(this).append("  ").append(label)
    val badge = ContextCompat.getDrawable(context, badgeRes)?.mutate() ?: return text
    val size = (16 * context.resources.displayMetrics.density).toInt()
    badge.setBounds(0, 0, size, size)
    DrawableCompat.setTint(badge, color)
    text.setSpan(ImageSpan(badge), length, length + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}
