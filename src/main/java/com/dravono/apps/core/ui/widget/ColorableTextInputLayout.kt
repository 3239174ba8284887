/*
 * Lets callers give the hint one colour in place of the theme's state colours.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.google.android.material.textfield.TextInputLayout

/**
 * A Material text input layout whose hint takes the app coloring.
 */
class ColorableTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    fun setHintColor(@ColorInt color: Int) {
        val colors = ColorStateList.valueOf(color)
        // defaultHintTextColor covers the hint when not focused, and hintTextColor when focused
        // and floated; setting both keeps one colour throughout.
        defaultHintTextColor = colors
        hintTextColor = colors
    }
}
