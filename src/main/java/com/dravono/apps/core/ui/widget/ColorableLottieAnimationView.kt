/*
 * Recolours a Lottie animation on demand: applyColoring installs a value callback that overrides
 * the colour of its content.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import app.coloring.AppColoring
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * A Lottie animation drawn in the app coloring.
 */
class ColorableLottieAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {

    fun applyColoring(coloring: AppColoring) {
        // The key path "**" matches every layer and its contents, so the whole animation is
        // filtered to the secondary colour.
        addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER,
            LottieValueCallback<ColorFilter>(SimpleColorFilter(coloring.secondaryColor)))
    }
}
