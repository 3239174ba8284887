package app.imagepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Inflates [layoutId] with this group as parent, without attaching the view to it.
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

/**
 * The context of the holder's item view.
 */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

/**
 * Same as the [context] property.
 */
fun RecyclerView.ViewHolder.context(): Context = itemView.context

/**
 * Same as the [context] property, for callers that pass the holder.
 */
@JvmName("contextOfHolder")
fun context(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

/**
 * A LayoutInflater for this view's context.
 */
val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Shows [text] when it has characters; hides the view (GONE) when it is null or empty.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

/**
 * Inflates [layoutId] with this group as parent, attached to it when [attachToRoot] is set.
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

/**
 * [dp] in pixels for this context's display.
 */
fun Context.dpToPx(dp: Float): Int =
    android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

/**
 * Fades the text out, puts [text] in and fades it back in.
 */
fun TextView.animateText(text: CharSequence) {
    animate().alpha(0f).setDuration(100L).withEndAction {
        this.text = text
        animate().alpha(1f).setDuration(100L)
    }
}

/**
 * This text followed by the drawable [iconRes], tinted [tint] and sized to the text.
 */
fun String.withIcon(context: Context, @androidx.annotation.DrawableRes iconRes: Int, @androidx.annotation.ColorInt tint: Int? = null): CharSequence {
    val icon = androidx.core.content.ContextCompat.getDrawable(context, iconRes)?.mutate() ?: return this
    val size = context.dpToPx(12f)
    icon.setBounds(0, 0, size, size)
    tint?.let(icon::setTint)
    return android.text.SpannableString("$this  ").apply {
        setSpan(android.text.style.ImageSpan(icon), length - 1, length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Shows [text] when it has characters; hides the layout (GONE) when it is null or empty.
 */
fun com.dravono.apps.core.ui.widget.ExpandableTextLayout.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        setText(text)
        visibility = View.VISIBLE
    }
}

/**
 * Puts the drawable [startRes] at the start of this text, at its own size.
 */
fun TextView.setDrawables(@androidx.annotation.DrawableRes startRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(startRes, 0, 0, 0)
}

/**
 * Clips the view to a rectangle with corners of [radius] pixels (0 gives square corners).
 */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/**
 * Shows the string [textRes], or hides the view when there is none.
 */
fun TextView.showText(@androidx.annotation.StringRes textRes: Int?) {
    if (textRes == null) {
        visibility = View.GONE
    } else {
        setText(textRes)
        visibility = View.VISIBLE
    }
}
