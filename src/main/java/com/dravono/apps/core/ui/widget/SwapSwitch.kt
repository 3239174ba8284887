/*
 * A switch that applies the app's switch text appearance and default font at creation.
 * applyColoring then tints the thumb, track and ripple according to the checked state.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import app.coloring.AppColoring
import app.common2.ColorRes
import app.common2.FieldViewHolder
import app.common2.Styles
import app.imagepicker.getColorCompat
import app.imagepicker.withAlpha
import androidx.core.content.res.ResourcesCompat

class SwapSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(
    context,
    attrs,
    defStyleAttr
) {
    init {
        setSwitchTextAppearance(context, Styles.switchTextAppearance)
        setTypeface(ResourcesCompat.getFont(context, FieldViewHolder.defaultFont))
    }

    fun applyColoring(coloring: AppColoring) {
        // Unchecked comes first and checked second; the thumb and track color arrays below follow
        // the same index order.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val thumbColors = intArrayOf(
            context.getColorCompat(ColorRes.switchThumbUnchecked),
            coloring.secondaryColor
        )

        val trackColors = intArrayOf(
            context.getColorCompat(ColorRes.controlUnchecked),
            coloring.secondaryColor.withAlpha(127)
        )

        val thumbColorState = ColorStateList(states, thumbColors)
        thumbDrawable.setTintList(thumbColorState)
        trackDrawable.setTintList(ColorStateList(states, trackColors))
        (background as? RippleDrawable)?.run { setColor(thumbColorState) }
    }
}
