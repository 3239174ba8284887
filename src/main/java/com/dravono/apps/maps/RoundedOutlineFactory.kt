package com.dravono.apps.maps

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Builds outline providers that round only the top corners of a view.
 */
class RoundedOutlineFactory {
    fun createOutlineProvider(radius: Int): ViewOutlineProvider {
        return RoundedOutlineProvider(radius)
    }

    /**
     * Radius is in pixels; e.g. radius 16 on a 100x40 view gives rect 0,0–100,56, pushing bottom
     * corners off the view.
     */
    private class RoundedOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val width: Int = view.getWidth()
            val height: Int = view.getHeight()
            // The outline extends below the view so only the top corners appear rounded
            outline.setRoundRect(0, 0, width, height + radius, radius.toFloat())
        }
    }
}
