/*
 * Hosts a grid-styled user card: it inflates its layout into this FrameLayout and hands the
 * inflated views to a PersonInfoBinder, which callers use to fill in the person's details.
 */
package com.dravono.apps.core.ui.widget.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import binding.GridUserInfoBinding
import extensions.getLayoutInflater
import app.person.PersonInfoBinder
import app.person.PersonViews

class GridUserInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = GridUserInfoBinding.inflate(getLayoutInflater(), this, true)
    val userDataRenderer = PersonInfoBinder(binding.run {
        PersonViews(nameText, organizationText, positionText, photoPlaceholderText, photoImage, onlineIndicatorImage)
    })

    init {
        // Centers the inflated content inside this frame.
        binding.root.setGravity(Gravity.CENTER)
    }
}
