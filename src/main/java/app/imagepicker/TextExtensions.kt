package app.imagepicker

import android.content.Context
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Calls [listener] with the new text on every change; returns the watcher it added.
 */
fun TextView.addTextListener(listener: (CharSequence) -> Unit): TextWatcher {
    val watcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            listener(s)
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

/**
 * Calls [listener] with the text once it has not changed for [debounceDelayMs] milliseconds.
 */
fun TextView.addDebouncedTextListener(debounceDelayMs: Long, listener: (CharSequence) -> Unit): TextWatcher {
    var pending: Runnable? = null
    return addTextListener { text ->
        pending?.let { removeCallbacks(it) }
        val current = text.toString()
        pending = Runnable { listener(current) }.also { postDelayed(it, debounceDelayMs) }
    }
}

/**
 * This string read as HTML.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Focuses the view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * [count] grouped as the context's locale writes numbers (1,234), or the default locale's without a context.
 */
fun formatCount(count: Int, context: Context?): String {
    val locale = context?.resources?.configuration?.locales?.get(0) ?: java.util.Locale.getDefault()
    return java.text.NumberFormat.getIntegerInstance(locale).format(count)
}

/**
 * Closes the soft keyboard opened for the view's window.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}


/**
 * This text in the text appearance [style]; a [color] other than -1 replaces the style's colour.
 */
fun String.spannable(context: Context, style: Int, color: Int = -1): CharSequence =
    android.text.SpannableString(this).apply {
        setSpan(android.text.style.TextAppearanceSpan(context, style), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color != -1) setSpan(android.text.style.ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
