package messaging

import app.chat2.Message
import app.chat2.MessageStatus

/**
 * A change to a channel's messages: the message and whether it is new, updated or deleted.
 */
data class EventAdapter(
    val message: Message,
    val status: MessageStatus
)
