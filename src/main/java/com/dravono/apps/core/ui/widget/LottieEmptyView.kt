/*
 * Shows an empty-state panel with a title, a message, a Lottie animation and an optional action
 * button, all inflated into this FrameLayout. Styled XML attributes are read in init through the
 * public properties. Those accessors find the children by id, so inflation must come first. The
 * action button calls onActionClickedListener, applyColoring recolors both the animation and the
 * button, and playAnimation starts the animation on request.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import io.reactivex.rxjava3.functions.Supplier
import app.common2.Ids
import app.common2.LayoutIds
import res.Styleables
import app.coloring.AppColoring
import util.nullIfEmpty
import app.imagepicker.ViewUtils

class LottieEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val actionButton: Button
        get() = findViewById(Ids.actionButton)

    private val titleTextView: TextView
        get() = findViewById(Ids.titleText)

    private val messageTextView: TextView
        get() = findViewById(Ids.messageText)

    private val lottieView: ColorableLottieAnimationView
        get() = findViewById(Ids.animationView)

    var title: String?
        get() = titleTextView.text.toString()
        set(value) {
            titleTextView.text = value
        }

    var message: String?
        get() = messageTextView.text.toString()
        set(value) {
            messageTextView.text = value
        }

    /**
     * Only a non-null name reaches lottieView.setAnimation; null just clears the stored name and
     * keeps the current animation.
     */
    var animFile: String? = null
        set(value) {
            field = value
            value?.let {
                lottieView.setAnimation(it)
            }
        }

    var actionText: String?
        get() = actionButton.text.toString().nullIfEmpty()
        set(value) {
            actionButton.text = value
            // Only null hides the button with GONE; an empty string keeps it visible.
            actionButton.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    /**
     * Called on each action-button click with its result ignored; null means clicks do nothing.
     */
    var onActionClickedListener: Supplier<Unit>? = null

    init {
        ViewUtils.inflate(this, LayoutIds.lottie_empty_view, true)
        val attributes: TypedArray = context.theme
                .obtainStyledAttributes(attrs, Styleables.LottieEmptyView, defStyle, 0)
        try {
            title = attributes.getString(Styleables.LottieEmptyView_title)
            message = attributes.getString(Styleables.LottieEmptyView_message)
            // The attribute value, default true, goes to the animation view.
            lottieView.loop(attributes.getBoolean(Styleables.LottieEmptyView_loop, true))
            animFile = attributes.getString(Styleables.LottieEmptyView_animFile)
            actionText = attributes.getString(Styleables.LottieEmptyView_actionText)

        } finally {
            // Recycling sits in finally so the TypedArray is released even when reading an
            // attribute throws.
            attributes.recycle()
        }
        actionButton.setOnClickListener { onActionButtonClick(it) }
    }

    // Declared after the init block: this initializer runs last and sets the backing field only
    var loop = true
        set(value) {
            // Each later assignment forwards the flag to the animation view; the getter reflects
            // only those assignments, not the XML attribute.
            field = value
            lottieView.loop(value)
        }

    private fun onActionButtonClick(view: View) {
        onActionClickedListener?.get()
    }

    fun applyColoring(coloring: AppColoring) {
        lottieView.applyColoring(coloring)
        actionButton.backgroundTintList = ViewUtils.toColorStateList(coloring.secondaryColor)
    }

    fun playAnimation() {
        lottieView.playAnimation()
    }

}
