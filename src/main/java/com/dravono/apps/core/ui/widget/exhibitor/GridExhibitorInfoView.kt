/*
 * Inflates the grid item layout into this frame and centers it. It then wraps the layout's icon
 * placeholder, type, booth, logo and name views in a DetailsBinder, which callers use through
 * renderer.
 */
package com.dravono.apps.core.ui.widget.exhibitor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.ui.binding.SparkItemBinding
import exhibitor.views.DetailViews
import exhibitor.views.DetailsBinder
import extensions.getLayoutInflater
import extensions.setLayoutGravity

/**
 * A view used to display exhibitor information.
 *
 * @param context the context
 * @param attrs the attributes
 */
class GridExhibitorInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: SparkItemBinding = SparkItemBinding.inflate(getLayoutInflater(), this, true)
    /**
     * Property initializers run in declaration order, so binding must stay above renderer.
     * Otherwise its views would not exist yet when DetailViews receives them.
     */
    val renderer: DetailsBinder = DetailsBinder(DetailViews(binding.iconPlaceholderText,
            binding.typeText,
            binding.boothText,
            binding.logoImage,
            binding.nameText))

    init {
        binding.root.setLayoutGravity(Gravity.CENTER)
    }
}
