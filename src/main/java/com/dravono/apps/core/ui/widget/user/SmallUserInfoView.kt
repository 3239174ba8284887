/*
 * Small-sized user card that inflates its layout into itself and exposes a PersonInfoBinder over
 * the inflated name, organization, position, photo and online-indicator views.
 */
package com.dravono.apps.core.ui.widget.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import binding.SmallUserInfoBinding
import extensions.getLayoutInflater
import app.person.PersonInfoBinder
import app.person.PersonViews

class SmallUserInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Passing this with attach set to true makes the binding's root a child of this frame.
     */
    val binding = SmallUserInfoBinding.inflate(getLayoutInflater(), this, true)
    val userDataRenderer = PersonInfoBinder(binding.run {
        PersonViews(nameText, organizationText, positionText, photoPlaceholderText, photoImage, onlineIndicatorImage)
    })

    init {
        binding.root.setGravity(Gravity.CENTER)
    }
}
