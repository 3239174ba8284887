/*
 * Shows an empty-state panel made of a title, a message, an image and an optional action button,
 * all inflated from a layout into this FrameLayout. The init block inflates first and then passes
 * the styled XML attributes through the public properties. Those property accessors look the
 * children up by id on every use, so they only work after inflation. A click on the button calls
 * onActionClickedListener, and applyColoring tints only the button.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.rxjava3.functions.Supplier
import app.common2.Ids
import app.common2.LayoutIds
import res.Styleables
import app.coloring.AppColoring
import util.nullIfEmpty
import app.imagepicker.ViewUtils

class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val actionButton: Button
        get() = findViewById(Ids.actionButton)

    private val titleTextView: TextView
        get() = findViewById(Ids.titleText)

    private val messageTextView: TextView
        get() = findViewById(Ids.messageText)

    private val imageView: ImageView
        get() = findViewById(Ids.image)

    /**
     * The getter returns text.toString(), so after null was set it yields an empty string rather
     * than null.
     */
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

    var imageDrawable: Drawable?
        get() = imageView.drawable
        set(value) {
            imageView.setImageDrawable(value)
        }

    var actionText: String?
        get() = actionButton.text.toString().nullIfEmpty()
        set(value) {
            actionButton.text = value
            // Only null hides the button with GONE; an empty string still shows it.
            actionButton.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    /**
     * Invoked on each action-button click with its result ignored; a null listener makes the click
     * do nothing.
     */
    var onActionClickedListener: Supplier<Unit>? = null

    init {
        ViewUtils.inflate(this, LayoutIds.empty_view, true)
        // A missing attribute comes back as null, so XML without actionText leaves the button
        // hidden and without an image leaves the image empty.
        val attributes: TypedArray = context.theme
                .obtainStyledAttributes(attrs, Styleables.EmptyView, defStyle, 0)
        try {
            title = attributes.getString(Styleables.EmptyView_title)
            message = attributes.getString(Styleables.EmptyView_message)
            actionText = attributes.getString(Styleables.EmptyView_actionText)
            imageDrawable = attributes.getDrawable(Styleables.EmptyView_image)
        } finally {
            // Recycling sits in finally so the TypedArray is released even if reading an attribute
            // throws.
            attributes.recycle()
        }
        actionButton.setOnClickListener { onActionButtonClick(it) }
    }

    private fun onActionButtonClick(view: View) {
        onActionClickedListener?.get()
    }

    fun applyColoring(coloring: AppColoring) {
        actionButton.backgroundTintList = ViewUtils.toColorStateList(coloring.secondaryColor)
    }
}
