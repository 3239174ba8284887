/*
 * Lets users insert @mentions into an edit text as colored spans tied to an Account. On each text
 * change, onTextChanged scans back from the cursor for an unfinished '@' and reports the query
 * through Callbacks. insertMention replaces that query, or appends at the end, with a span.
 * afterTextChanged repairs spans whose text was edited, and onSelectionChanged keeps the cursor
 * out of a span's middle. getTextMessage returns the plain text with each span's range as a
 * Mention.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.coloring.AppColoring
import app.imagepicker.SetupProvider
import app.imagepicker.SimpleTextWatcher
import app.logging.Logger
import app.chat2.Account
import app.chat2.Mention
import java.util.ArrayList

class MessageInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface Callbacks {
        fun onMentionQuery(
            input: CharSequence,
            query: CharSequence,
            startIndex: Int
        )

        fun onMentionQueryCleared()
    }

    var callbacks: Callbacks? = null

    /**
     * Holds the mentioned account; its color is read from coloring at draw time, so a changed
     * coloring shows on the next redraw.
     */
    private inner class ParticipantSpan constructor(val participant: Account) : CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            tp.color = coloring.secondaryColor
        }
    }

    var coloring: AppColoring

    init {
        // The application object must implement SetupProvider, or this cast throws when the view
        // is created.
        coloring = (context.applicationContext as SetupProvider).getPreferences()


        addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                reconcileSpans()
            }
        })
    }

    /*
     * Check whether there is an incomplete mention before the cursor start.
     *
     * A mention is a text that starts with a '&#64;' character, and which is not part of another mention span.
     */
    private fun findMentionStart(spannable: Spannable, sequenceEnd: Int): Int {
        if (sequenceEnd < 0) {
            return -1
        }

        // Walks left one character at a time, and reaching an existing mention span first means
        // there is no new query. Spaces do not stop the scan. Example: "hi @jo" with the cursor at
        // 6 checks 5 and 4, then finds '@' at 3.
        var leftIndex = sequenceEnd - 1
        while (leftIndex >= 0) {
            val mentionSpan = spannable.getSpans(leftIndex, leftIndex, ParticipantSpan::class.java)

            if (mentionSpan.isNotEmpty()) {
                return -1
            }
            if (spannable[leftIndex] == '@') {
                return leftIndex
            }
            leftIndex--
        }
        return -1
    }

    private fun reconcileSpans() {
        val spannable = text ?: return

        val spans = spannable.getSpans(0, spannable.length, ParticipantSpan::class.java)

        spans.forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // A span should cover '@' plus the name but not the trailing space that insertMention
            // adds; for the name "Ann" that is 4.
            val desiredLength = span.participant.name.length + 1
            val actualLength = end - start

            when {
                desiredLength < actualLength -> {
                    Logger.log(
                        "Span too long: start:$start, end:$end, desiredLength:$desiredLength"
                    )
                    // Trims only one character per pass, not down to desiredLength.
                    spannable.setSpan(span, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                desiredLength > actualLength -> {
                    // Restores a shortened span when the full "@name" still sits at its start; the
                    // check needs at least one more character after the name.
                    if (spannable.length > start + desiredLength &&

                        spannable.subSequence(start, start + desiredLength)
                            .toString() == "@" + span.participant.name
                    ) {
                        Logger.log("Still contains the full participant name!")
                        spannable.setSpan(span, start, start + desiredLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        Logger.log(
                            "Span too short: start:$start, end:$end, desiredLength:$desiredLength"
                        )

                        // drop the broken mention together with its remaining text
                        spannable.removeSpan(span)

                        spannable.delete(start, end)
                    }
                }
            }
        }
    }

    private fun notifyMentionQuery(spannable: Spannable) {
        val startIndex = findMentionStart(spannable, selectionStart)

        if (startIndex < 0) {
            callbacks?.onMentionQueryCleared()
            return
        }

        // A cursor right after '@' gives an empty query; otherwise the query is the text between
        // '@' and the cursor, so "hi @jo" with the cursor at 6 gives "jo".
        val input = if (startIndex == selectionStart - 1) {
            ""
        } else {
            spannable.subSequence(startIndex + 1, selectionStart)
        }

        callbacks?.onMentionQuery(spannable, input, startIndex)
    }

    fun insertMention(participant: Account) {
        val spannable = text ?: return

        val startIndex = findMentionStart(spannable, selectionStart)
        val insertedText = "@" + participant.name + " "

        // With no open query, the mention goes at the end of the text, wherever the cursor is.
        if (startIndex < 0) {
            val length = spannable.length

            spannable.append(insertedText)
            // The span leaves out the trailing space, matching the length that reconcileSpans
            // expects.
            spannable.setSpan(
                ParticipantSpan(participant),
                length,
                length + insertedText.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Overwrites '@' and the typed query up to the cursor.
            spannable.replace(startIndex, selectionStart, insertedText)

            spannable.setSpan(
                ParticipantSpan(participant),
                startIndex,
                startIndex + insertedText.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        callbacks?.onMentionQueryCleared()
    }

    fun getTextMessage(): Pair<String, List<Mention>> {
        val spannable = text ?: SpannableString("")

        // Mention ranges are span offsets into the returned string and end before the trailing
        // space.
        val mentions = spannable.getSpans(0, spannable.length, ParticipantSpan::class.java).let { spans ->
            spans.mapTo(ArrayList(spans.size)) { span ->
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)

                Mention(start, end, span.participant)
            }
        }

        return spannable.toString() to mentions
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        val spannable = text ?: return

        val spans = spannable.getSpans(selStart, selEnd, ParticipantSpan::class.java)

        val span = spans.firstOrNull() ?: return

        val spanStart = spannable.getSpanStart(span)
        val spanEnd = spannable.getSpanEnd(span)

        // Moves a selection edge that falls inside a span to the nearer span edge, judged by the
        // midpoint; edges outside the span stay put. Example: a span 3..8 has midpoint 5, so a
        // cursor at 4 moves to 3 and one at 6 moves to 8. Only the first span found is handled.
        val newStart = when {
            selStart < spanStart -> selStart
            selStart < (spanStart + spanEnd) / 2 -> spanStart
            else -> spanEnd
        }

        val newEnd = when {
            selEnd > spanEnd -> selEnd
            selEnd < (spanStart + spanEnd) / 2 -> spanStart
            else -> spanEnd
        }

        setSelection(newStart, newEnd)
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        // Only Spannable text can carry spans, so for any other text the mention check is skipped.
        val spannable = (text as? Spannable) ?: return
        notifyMentionQuery(spannable)
    }
}
