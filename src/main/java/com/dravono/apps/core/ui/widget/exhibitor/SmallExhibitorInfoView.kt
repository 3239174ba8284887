/*
 * Inflates the small item layout into this frame and centers it. It exposes renderer, a
 * DetailsBinder over that layout's icon placeholder, type, booth, logo and name views.
 */
package com.dravono.apps.core.ui.widget.exhibitor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import databinding.SmallSparkItemBinding
import exhibitor.views.DetailViews
import exhibitor.views.DetailsBinder
import extensions.getLayoutInflater
import extensions.setLayoutGravity

class SmallExhibitorInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Passing true adds the inflated root to this frame during construction, before init adjusts
     * its gravity.
     */
    val binding: SmallSparkItemBinding = SmallSparkItemBinding.inflate(getLayoutInflater(), this, true)
    val renderer: DetailsBinder = DetailsBinder(
            DetailViews(
                    binding.iconPlaceholderText,
                    binding.typeText,
                    binding.boothText,
                    binding.logoImage,
                    binding.nameText))

    init {
        binding.root.setLayoutGravity(Gravity.CENTER)
    }
}
