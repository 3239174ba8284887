/*
 * Turns a chat message's text into a SpannableString where each mention range is coloured, given a
 * background and made clickable. createSpannable first checks every mention with hasValidMentions.
 * If any mention is out of bounds or two overlap, it returns the plain text with no spans at all.
 * Otherwise it gives each mention a MentionSpan that paints its range with the highlighter's
 * current colours and passes taps to the caller's callback.
 */
package com.dravono.apps.feature.chat.chatroom

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.chat2.Mention
import app.chat2.TextualMessage
import app.logging.Logger

class MentionHighlighter(
    var textColor: Int,
    var highlightColor: Int
) {

    fun createSpannable(message: TextualMessage, onMentionClicked: (Mention) -> Unit): SpannableString {
        val spannable = SpannableString(message.text)
        if (!hasValidMentions(message)) {
            return spannable
        }
        message.mentions.forEach { mention ->
            spannable.setSpan(
                MentionSpan(mention, onMentionClicked, highlightColor, textColor),
                mention.start,
                mention.end,
                0
            )
        }
        return spannable
    }

    private fun hasValidMentions(message: TextualMessage): Boolean {
        val messageTextLength = message.text.length
        message.mentions.forEachIndexed { index, mention ->
            if (mention.start < 0 || mention.end > messageTextLength) {
                Logger.log("Mention: $mention, starts before 0 index or finishes after the last index")
                return false
            }
            (index + 1 until message.mentions.size).forEach { position ->
                val nextMention = message.mentions[position]
                // The ranges are inclusive, so mentions that only touch also count as overlapping:
                // 0..5 followed by 5..9 rejects every span.
                if (nextMention.start in mention.start..mention.end || nextMention.end in mention.start..mention.end) {
                    Logger.log("Two mentions overlap: $mention and $nextMention")
                    return false
                }
            }
        }
        return true
    }

    private class MentionSpan(
        private val mention: Mention,
        private val onMentionClicked: (Mention) -> Unit,
        private val highlightColor: Int,
        private val color: Int
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            onMentionClicked.invoke(mention)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The super call applies the link colour and an underline, so the overrides below must
            // come after it.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = color
            // Highlight colour background behind the mention
            ds.bgColor = highlightColor
        }
    }
}
