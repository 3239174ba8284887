/*
 * Turns the underline on once, at construction, by adding a paint flag.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button whose text is drawn underlined.
 */
class ButtonUnderlined @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // OR adds the underline while keeping flags the paint already has, such as anti-aliasing.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
