package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input for a link under a fixed address prefix, given as the view's tag (e.g. "github.com/").
 */
class PrefixedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val prefix: String
        get() = tag as? String ?: ""

    /** The typed text with the prefix cut off when the user typed it too. */
    val textWithoutPrefix: CharSequence?
        get() = text?.removePrefix(prefix)
}
