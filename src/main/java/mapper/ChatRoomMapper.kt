/*
 * Turns one fetched message and its parts into a single chat message object. Every kind shares one
 * MessageInfo that supplies id, bubble position, date, sender and attachment. map returns null
 * when there is no call room, the message is not a question, and there is neither text nor file.
 */
package mapper

import app.chat2.Account
import app.chat2.CallRoom
import app.chat2.Mention
import app.chat2.Message
import app.chat2.MessageStatus
import app.chat2.Presenter
import app.chat2.TextMessage
import app.chat2.VideoCallMessage
import chat.ui.messages.BubblePosition
import com.dravono.apps.android.chatapi.fragment.FileFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import model.MessageData
import messaging.QuestionMessage
import com.dravono.apps.android.chatapi.type.MessageType
import com.dravono.apps.android.chatapi.type.VoteState
import org.threeten.bp.ZonedDateTime

/**
 * Builds the chat message a fetched message stands for: a video call when it carries a call room,
 * a question (its votes) when it is one, else a text message (its text, mentions and file).
 */
class ChatRoomMapper {

    /**
     * The order of the cases matters: a message with a call room becomes a video call even when
     * its type is QUESTION.
     */
    fun map(
        callRoom: CallRoom?,
        messageData: MessageData,
        file: FileFragment?,
        text: String?,
        message: MessageFragment,
        mentions: List<Mention>
    ): Message? {
        // One info object serves whichever message kind is built, so every kind gets the same id,
        // date, sender and file.
        val info = MessageInfo(messageData, file)
        return when {
            callRoom != null -> VideoCallMessage(info, callRoom, callRoom.isEnded)
            // Missing text becomes an empty string, and only an own vote of UP counts as voted;
            // any other vote state gives false.
            message.type == MessageType.QUESTION -> QuestionMessage(
                info, text ?: "", mentions, message.ownVote == VoteState.UP, message.score,
                messageData.reactions, messageData.selfReaction
            )
            text != null || file != null -> TextMessage(info, text ?: "", mentions, messageData.reactions, messageData.selfReaction)
            else -> null
        }
    }

    private class MessageInfo(private val data: MessageData, private val file: FileFragment?) : Presenter {
        override fun getId(): String = data.id
        override fun getPosition(): BubblePosition = data.messageKind
        /**
         * Every mapped message starts as NEW, whatever the fetched data says.
         */
        override fun getStatus(): MessageStatus = MessageStatus.NEW
        override fun getDate(): ZonedDateTime = data.sentAt
        override fun sender(): Account = data.sender
        override fun attachment(): FileFragment? = file
        /**
         * The list holds zero or one file, matching attachment.
         */
        override fun attachments(): List<FileFragment> = listOfNotNull(file)
    }
}
