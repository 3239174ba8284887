/*
 * Pairs an ExpandableTextView with an underlined switch button in a vertical layout and keeps the
 * button's label and visibility in line with whether the text is truncated and expanded. It
 * registers itself as the text view's expand listener, so the label flips as soon as an animation
 * starts. The button is recomputed when text is set, when the text is toggled, and once after the
 * first layout pass.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.imagepicker.setTextColorWithState

class ExpandableTextLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, themeStyle: Int = 0) : LinearLayout(context, attrs, defStyle, themeStyle), ExpandableTextView.OnExpandListener {

    private val seeMoreText: String
    private val seeLessText: String

    val tv: ExpandableTextView
        get() = findViewById(Ids.textView)

    val text: CharSequence
        get() = tv.text

    init {
        this.orientation = LinearLayout.VERTICAL
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutIds.expandable_text_layout, this, true)
        this.seeMoreText = context.getString(StringIds.common_see_more)
        this.seeLessText = context.getString(StringIds.label_text_show_less)
        // Initial update
        updateSwitchButton()
        findViewById<ButtonUnderlined>(Ids.switchButton).setOnClickListener { onSeeMoreClick(it) }

        tv.addOnExpandListener(this)
        // Before the first layout, tv has no Layout, so the earlier update hides the button; this
        // posted call repeats the check once the text has been laid out.
        tv.post { onLayoutReady() }
        // Makes links inside the text respond to taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onSeeMoreClick(view: View) {
        toggle()
    }

    private fun onLayoutReady() {
        updateSwitchButton()
    }


    private fun updateSwitchButton() {
        if (tv.isTextTruncated()) {
            val text = if (tv.isExpanded())
                seeLessText
            else
                seeMoreText
            findViewById<ButtonUnderlined>(Ids.switchButton).text = text
            findViewById<ButtonUnderlined>(Ids.switchButton).visibility = View.VISIBLE
        } else {
            findViewById<ButtonUnderlined>(Ids.switchButton).visibility = View.GONE
        }
    }

    /**
     * Called by tv just before its expand animation starts, so the label changes at once.
     */
    override fun onExpanded(view: ExpandableTextView) {
        findViewById<ButtonUnderlined>(Ids.switchButton).text = seeLessText
    }

    override fun onCollapsed(view: ExpandableTextView) {
        findViewById<ButtonUnderlined>(Ids.switchButton).text = seeMoreText
    }

    fun setTextColors(textColor: Int, linkTextColor: Int) {
        tv.setTextColor(textColor)
        tv.setLinkTextColor(linkTextColor)
    }

    /**
     * The button is refreshed from the state before tv.toggle runs and the listener callbacks then
     * set the new label; a toggle refused mid-animation leaves the label as it was.
     */
    fun toggle() {
        updateSwitchButton()
        tv.toggle()
    }

    fun setTextAppearance(style: Int) {
        tv.setTextAppearance(context, style)
    }

    fun setSeeMorePressedColor(pressed: Int) {
        val button = findViewById<ButtonUnderlined>(Ids.switchButton)
        button.setTextColorWithState(pressed)
    }

    fun setText(text: CharSequence) {
        tv.text = text
        updateSwitchButton()
    }

    fun setTextOrHide(text: CharSequence?) {
        setText(text ?: "")
        // Null shows empty text and hides the whole layout; blank text such as spaces is still
        // set, but the layout is hidden.
        visibility = if (text != null && !text.isBlank()) View.VISIBLE else View.GONE

    }
}
