/*
 * Styles map labels: one call sets the label font, colour and text size from app resources, while
 * another caps the label width on every display rule of the current solution's types.
 */
package com.dravono.apps.maps

import android.content.Context
import androidx.core.content.ContextCompat
import com.quadarix.mapssdk.MapControl
import com.quadarix.mapssdk.QuadaRix
import fonts.FontLoader

object MapLabelStyler {
    fun applyLabelStyle(mapControl: MapControl, context: Context) {
        mapControl.setMapLabelFont(
            FontLoader.loadFont(context, R.font.sf_pro_text_semibold),
            ContextCompat.getColor(context, R.color.grey_800),
            true
        )
        val size = context.resources.getInteger(R.integer.map_label_size)
        mapControl.setMapLabelTextSize(size)
    }

    fun setLabelMaxWidth(mapControl: MapControl, labelMaxWidth: Int) {
        // Does nothing when there is no solution or it has no types, and types without a display
        // rule are skipped.
        QuadaRix.getSolution()?.types?.forEach { type ->
            mapControl.getDisplayRule(type.name)?.let { displayRule ->
                displayRule.setLabelMaxWidth(labelMaxWidth)
            }
        }
    }
}
