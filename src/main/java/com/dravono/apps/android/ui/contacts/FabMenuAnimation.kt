/*
 * Cross-fades between a speed-dial FAB's icon and a second view over 200 ms, turning both through
 * half a rotation.
 */
package com.dravono.apps.android.ui.contacts

import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation
import uk.co.markormesher.android_fab.FloatingActionButton

class FabMenuAnimation(
    private val menuView: FloatingActionButton,
    private val fabView: View,
    reverseInterpolation: Boolean = false
) : Animation() {

    init {
        if (reverseInterpolation) {
            // Plays the animation backwards by inverting the progress
            interpolator = Interpolator { input -> 1f - input }
        }
        duration = 200
    }

    /**
     * At time 0 the menu icon is upright and opaque and fabView is gone. At 0.5 both are at half
     * alpha, with the icon at 90 and fabView at -90. At 1 the icon is transparent at 180 and
     * fabView is upright and opaque.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        menuView.iconWrapper.apply {
            rotation = 180f * interpolatedTime
            alpha = 1f - interpolatedTime
        }

        fabView.apply {
            visibility = if (interpolatedTime > 0) View.VISIBLE else View.GONE
            rotation = 180f * interpolatedTime - 180f
            alpha = interpolatedTime
        }
    }
}
