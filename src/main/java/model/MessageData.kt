/*
 * Holds what a chat bubble needs about a message: its sender and send time, its direction, its
 * bubble position, the reactions and the user's own reaction.
 */
package model

import app.chat2.Account
import chat.ui.messages.BubblePosition
import org.threeten.bp.ZonedDateTime

data class MessageData(
    val id: String,
    val sender: Account,
    val sentAt: ZonedDateTime,
    val messageDirection: MessageDirection,
    val messageKind: BubblePosition,
    val reactions: List<Reaction>,
    val selfReaction: Reaction?
)
