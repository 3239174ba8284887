/*
 * Binds one question row: the sender's name and avatar, the time, the message text with clickable
 * mentions, and a vote button with a count badge. Clicks on the profile, on mentions and on the
 * button go to QuestionCallbacks, which QuestionFragment implements. create inflates the row
 * layout and wires the callbacks in.
 */
package com.dravono.apps.feature.chat.chatroom.question

import app.ui.diff.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.chat2.BaseMessage as ChatMessage
import messaging.QuestionMessage
import app.coloring.AppColoring
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatRoomColors
import com.dravono.apps.feature.chat.chatroom.TextMessageTextView
import de.hdodenhof.circleimageview.CircleImageView
import extensions.badgeText
import app.imagepicker.context
import extensions.getColor
import app.imagepicker.inflate
import extensions.loadOptimizedImageDefaults
import extensions.textWithBadge
import app.imagepicker.withAlpha
import app.datetime.DatePattern

class QuestionViewHolder(
    view: View,
    private val callbacks: QuestionCallbacks
) : BaseViewHolder<QuestionMessage>(view) {
    private val separator: View = view.findViewById(ChatResourceIds.separator)
    private val userImage: CircleImageView = view.findViewById(ChatResourceIds.image_photo)
    private val nameText: TextView = view.findViewById(ChatResourceIds.text_name)
    private val timeText: TextView = view.findViewById(ChatResourceIds.text_time)
    private val messageText: TextMessageTextView = view.findViewById(ChatResourceIds.text_message)
    private val actionButton: Button = view.findViewById(ChatResourceIds.button_action)

    /**
     * Set once per holder, since the callbacks never change. Per-item listeners are set again in
     * bind.
     */
    init {
        messageText.onMentionClickedListener = callbacks
    }

    override fun bind(item: QuestionMessage, coloring: AppColoring) {
        nameText.text = item.sender().name
        userImage.loadOptimizedImageDefaults(
            item.sender().image,
            drawableId = ChatDrawables.avatar_default
        )
        timeText.text = setup.formatWithPattern(item.date, DatePattern.TIME_ONLY)

        messageText.message = item

        // A voted item takes the theme's secondary color for its badge. Otherwise the badge uses
        // the fixed secondary color resource.
        val badgeColor = if (item.isVoted) {
            coloring.secondaryColor
        } else {
            getColor(context, ChatRoomColors.secondary)
        }

        // A positive count shows as a number badge, for example 3 becomes "3". A zero or negative
        // count builds the badge from empty strings with the same background and color.
        actionButton.text = if (item.voteCount > 0) {
            item.voteCount.toString().badgeText(
                context,
                ChatDrawables.badge_background,
                badgeColor
            )
        } else {
            "".textWithBadge(
                context,
                ChatDrawables.badge_background,
                badgeColor,
                ""
            )
        }

        // Apply coloring
        nameText.setTextColor(coloring.textColor)
        messageText.setTextColor(coloring.textColor)
        messageText.setColors(coloring.secondaryColor, coloring.secondaryColor)
        // Listeners are set again on every bind so a recycled holder reports the item it now
        // shows, not an earlier one.
        actionButton.setOnClickListener {
            callbacks.onItemAction(item)
        }

        val remainingItems = remainingItemsCount()
        // The separator shows only when remainingItemsCount() is positive. A count of 0 sets it to
        // GONE, which frees its space.
        separator.visibility = if (remainingItems > 0) View.VISIBLE else View.GONE

        listOf(nameText, userImage).forEach { it.setOnClickListener { callbacks.onProfileClicked(item) } }

        messageText.highlightColor = coloring.secondaryColor.withAlpha(80)
    }

    /**
     * Extends MentionClickListener so one object can serve both as the row callbacks and as the
     * message text's mention listener.
     */
    interface QuestionCallbacks: TextMessageTextView.MentionClickListener {
        fun onProfileClicked(message: ChatMessage)
        fun onItemAction(item: QuestionMessage)
    }

    companion object {
        /**
         * Inflates the question row layout into the parent without attaching it, then wraps it
         * with the given callbacks.
         */
        fun create(parent: ViewGroup, callbacks: QuestionCallbacks): QuestionViewHolder {
            return QuestionViewHolder(
                parent.inflate(ChatLayouts.QUESTION_ITEM),
                callbacks
            )
        }
    }
}
