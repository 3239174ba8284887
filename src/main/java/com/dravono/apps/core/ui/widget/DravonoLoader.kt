/*
 * An indeterminate spinner using the platform's default progress bar style, tinted from the
 * secondary color of an AppColoring and toggled between visible and invisible.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import app.coloring.AppColoring

class DravonoLoader(context: Context, attrs: AttributeSet?) : ProgressBar(
    context, attrs, android.R.attr.progressBarStyle
) {

    init {
        val interpolator = AccelerateInterpolator()
        isIndeterminate = true
    }

    fun setColoring(coloring: AppColoring) {
        indeterminateDrawable.setTint(coloring.secondaryColor)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        // INVISIBLE keeps the view's layout space, so hiding it does not move neighbouring views.
        visibility = View.INVISIBLE
    }

    fun reset() {

    }
}
