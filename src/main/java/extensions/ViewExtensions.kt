package extensions

import android.view.LayoutInflater
import android.view.View

/**
 * A LayoutInflater for this view's context.
 */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

/**
 * Links these tabs to [viewPager]'s pages (TabLayoutMediator); [configureTab] sets up the tab of each position.
 */
fun com.google.android.material.tabs.TabLayout.attachViewPager(
    viewPager: androidx.viewpager2.widget.ViewPager2,
    configureTab: (com.google.android.material.tabs.TabLayout.Tab, Int) -> Unit
) = com.google.android.material.tabs.TabLayoutMediator(this, viewPager) { tab, position -> configureTab(tab, position) }.also { it.attach() }

/**
 * Shows the view, animating its alpha from transparent to opaque.
 */
fun View.fadeIn(duration: Long = 250) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).setListener(null)
}

/**
 * Animates the view's alpha to transparent, then hides it.
 */
fun View.fadeOut(duration: Long = 250) {
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }
}

/**
 * Places this child of a FrameLayout by [gravity] inside it.
 */
fun View.setLayoutGravity(gravity: Int) {
    layoutParams = (layoutParams as android.widget.FrameLayout.LayoutParams).apply { this.gravity = gravity }
}

/**
 * Underlines the text and draws text and underline in [color].
 */
fun android.widget.TextView.setUnderlineColor(@androidx.annotation.ColorInt color: Int) {
    paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    setTextColor(color)
}

/**
 * Shows the drawable [drawableRes] at the start of this text view, or nothing for 0.
 */
fun android.widget.TextView.setCompoundDrawableLeft(@androidx.annotation.DrawableRes drawableRes: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)

/**
 * Runs [block] with [watcher] detached, so text set there is not reported as typed.
 */
fun <T : android.widget.TextView> T.applyWithoutTextWatcher(watcher: android.text.TextWatcher, block: T.() -> Unit) {
    removeTextChangedListener(watcher)
    block()
    addTextChangedListener(watcher)
}

/**
 * Sets [text] only when it differs from the shown text; the cursor goes to its end.
 */
fun android.widget.EditText.updateText(text: CharSequence?) {
    if (this.text.toString() == text?.toString().orEmpty()) return
    setText(text)
    setSelection(this.text.length)
}

/**
 * The typed address, trimmed; with [withScheme], "https://" goes before an address typed without a scheme.
 */
fun android.widget.EditText.getUrl(withScheme: Boolean): String? {
    val url = text?.toString()?.trim() ?: return null
    return if (withScheme && url.isNotEmpty() && !url.contains("://")) "https://$url" else url
}
