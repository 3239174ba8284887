/*
 * Shows a text chat message in a list row on top of MessageViewHolder. create picks the sent or
 * received layout. bind lets the base class bind first, then sets the text and chooses its color.
 * Clicks on received or sent messages go to the callbacks, while other statuses use the base
 * handling.
 */
package chat.ui.messages

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat2.MessageStatus
import app.chat2.TextMessage
import app.coloring.AppColoring
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds

class TextMessageViewHolder private constructor(
    itemView: View,
    override val callbacks: TextMessageCallbacks
) : MessageViewHolder<TextMessage>(itemView) {

    private val textView: TextView = itemView.findViewById(ChatResourceIds.messageText)
    /**
     * Captured once at construction, before any bind changes the color. This lets unhighlighted
     * rows get their colors back after a reused view showed a highlighted message.
     */
    private val defaultTextColors = textView.textColors

    override fun bind(item: TextMessage, coloring: AppColoring) {
        super.bind(item, coloring)
        textView.text = item.content()

        // Highlighted messages get the coloring's text color; others get the layout's original
        // colors back.
        if (item.status.isHighlighted()) {
            textView.setTextColor(coloring.textColor)
        } else {
            textView.setTextColor(defaultTextColors)
        }
    }

    override fun handleClick(item: TextMessage) {
        when (item.status) {
            // Only RECEIVED and SENT messages report a click; any other status takes the base
            // handling.
            MessageStatus.RECEIVED, MessageStatus.SENT -> callbacks.onMessageClicked(item)
            else -> super.handleClick(item)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            isSentByMeUser: Boolean,
            callbacks: TextMessageCallbacks
        ): TextMessageViewHolder {
            // Unlike image rows, the layout differs by direction; the same flag is also handed to
            // FACTORY.
            val resId = if (isSentByMeUser) ChatLayouts.textMessageSent else ChatLayouts.textMessageReceived
            val itemView = FACTORY.inflate(parent, resId, isSentByMeUser)
            return TextMessageViewHolder(itemView, callbacks)
        }
    }

    interface TextMessageCallbacks : MessageActions {
        fun onMessageClicked(message: TextMessage)
    }
}
