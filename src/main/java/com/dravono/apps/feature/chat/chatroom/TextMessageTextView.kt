/*
 * Shows a textual message with clickable mentions. Assigning message renders it through a
 * MentionHighlighter whose click callback forwards to onMentionClickedListener, and assigning null
 * clears the text.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.util.AttributeSet
import com.dravono.apps.core.ui.widget.SwapTextView
import app.chat2.Mention
import app.chat2.TextualMessage

class TextMessageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwapTextView(context, attrs, defStyleAttr) {
    interface MentionClickListener {
        fun onMentionClicked(mention: Mention)
    }

    var onMentionClickedListener: MentionClickListener? = null
    private val renderer: MentionHighlighter

    var message: TextualMessage? = null
        set(value) {
            field = value
            if (value == null) {
                setText(null)
            } else {
                setMessageInternal(value)
            }
        }

    private fun setMessageInternal(textualMessage: TextualMessage) {
        setText(
            renderer.createSpannable(textualMessage) {
                // The listener is read at click time, so it can be set after the message.
                onMentionClickedListener?.onMentionClicked(it)
            }
        )
    }

    init {
        // Starts from the view's default link color and its highlight color.
        renderer = MentionHighlighter(linkTextColors.defaultColor, highlightColor)
    }

    fun setColors(textColor: Int, highlightColor: Int) {
        val highlighter = this.renderer
        highlighter.textColor = textColor
        highlighter.highlightColor = highlightColor
        // Reassigning the message runs the setter again, which re-renders the text with the new
        // colors.
        this.message = this.message
    }
}
