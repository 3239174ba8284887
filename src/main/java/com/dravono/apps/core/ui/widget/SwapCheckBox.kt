/*
 * A check box whose label is bold while checked and normal otherwise, with its button and ripple
 * tinted from an AppColoring. The typeface is set once in init from the default font and is
 * rebuilt from the current typeface on every setChecked.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.coloring.AppColoring
import app.common2.ColorRes
import app.common2.FieldViewHolder
import app.imagepicker.getColorCompat
import androidx.core.content.res.ResourcesCompat

open class SwapCheckBox(context: Context, attrs: AttributeSet) : AppCompatCheckBox(context, attrs) {

    private val fontStyle: Int = FieldViewHolder.defaultFont
    private val uncheckedColor: Int

    init {
        setTypeface(Typeface.create(ResourcesCompat.getFont(getContext(), fontStyle), if (isChecked) Typeface.BOLD else Typeface.NORMAL))
        uncheckedColor = getContext().getColorCompat(ColorRes.controlUnchecked)
    }

    fun applyColoring(coloring: AppColoring) {
        setTextColor(coloring.textColor)
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf()
        )
        // Colors pair with states by index: checked gets the secondary color, while unchecked and
        // the empty fallback state get the unchecked color.
        val colors = intArrayOf(coloring.secondaryColor, uncheckedColor, uncheckedColor)
        val colorList = ColorStateList(states, colors)
        buttonTintList = colorList

        (background as? RippleDrawable)?.run {
            setColor(colorList)
        }
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Built from the current typeface, so the family set in init carries over and only the
        // style changes.
        setTypeface(Typeface.create(typeface, if (checked) Typeface.BOLD else Typeface.NORMAL))
    }
}
