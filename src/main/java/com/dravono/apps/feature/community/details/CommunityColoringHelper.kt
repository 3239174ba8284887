/*
 * Turns a community's color strings into an AppColoring and installs it, after the manager adjusts
 * it, as the app-wide coloring.
 */
package com.dravono.apps.feature.community.details

import android.graphics.Color
import app.coloring.AppColoring
import app.coloring.ColoringManager
import com.dravono.apps.android.coreapi.fragment.Community

class CommunityColoringHelper(
    private val appColoringManager: ColoringManager,
) {
    fun applyColoring(
        info: Community,
    ) {
        val coloring = AppColoring(
            primaryColor = Color.parseColor(info.primaryColor),
            secondaryColor = Color.parseColor(info.buttonsColor),
            textColor = Color.parseColor(info.textColor),
        )
        val adjusted = appColoringManager.adjustColoring(coloring)
        appColoringManager.setColoring(adjusted)
    }

}
