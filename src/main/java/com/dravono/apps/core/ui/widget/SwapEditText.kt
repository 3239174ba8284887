/*
 * An EditText that keeps an optional prefix, read from the prefix attribute, at the start of its
 * text and colors it with prefixColor. setText and onTextChanged both go through setPrefix, which
 * prepends the prefix only when the text lacks it.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.common2.EventAdapter

open class SwapEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(
    context,
    attrs,
    defStyleAttr
) {

    private var prefix: String? = null
    var prefixColor: Int = 0

    init {
        val a =
            context.theme.obtainStyledAttributes(attrs, EventAdapter.SwapEditText, defStyleAttr, 0)

        try {
            prefix = a.getString(EventAdapter.SwapEditText_prefix)
            prefixColor =
                a.getColor(EventAdapter.SwapEditText_prefixColor, textColors.defaultColor)
        } finally {
            a.recycle()
        }
        // Posted to the main looper so the prefix is applied after construction, once prefix has
        // been read.
        Handler(Looper.getMainLooper()).post { setPrefix(text ?: "") }
    }

    private fun setPrefix(text: CharSequence = "") {
        prefix?.let {
            if (!text.startsWith(it)) {
                val spannable = SpannableStringBuilder(it + text)
                spannable.setSpan(
                    ForegroundColorSpan(prefixColor),
                    0,
                    it.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // setText re-enters setPrefix, but the new text now starts with the prefix, so the
                // recursion stops there.
                setText(spannable)
                Selection.setSelection(getText(), spannable.length)
            }
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (prefix != null && !text.startsWith(prefix!!)) {
            // Called with no text, so an edit that breaks the prefix resets the field to the
            // prefix alone; for example, with prefix "#", deleting "#" from "#abc" leaves "#".
            setPrefix()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        setPrefix(text ?: "")
    }

    /**
     * A prefix-only text maps to null only when trim is true; with trim false, the full text is
     * returned.
     */
    fun getTextOrNullIfPrefixOnly(trim: Boolean): String? =
        text?.toString().let { if (trim && it == prefix) null else it }

    fun getTextWithoutPrefix(): CharSequence? = text?.removePrefix(prefix ?: "")
}
