/*
 * Text chat message that keeps its text, mentions and reactions itself and forwards id, position,
 * status, date, sender and attachments to the wrapped Presenter, reading them on every access.
 */
package app.chat2

import chat.ui.messages.BubblePosition
import com.dravono.apps.android.chatapi.fragment.FileFragment as Attachment
import org.threeten.bp.ZonedDateTime
import messaging.ReactableMessage
import model.Reaction
import app.chat2.MessageStatus as SendStatus

data class TextMessage(
        private val info: Presenter,
        override val text: String,
        override val mentions: List<Mention>,
        override val reactions: List<Reaction> = emptyList(),
        override val myReaction: Reaction? = null
) : BaseMessage(), TextualMessage, ReactableMessage {

    /**
     * Returns a copy with a new Presenter; text, mentions and reactions stay unchanged.
     */
    override fun withInfo(info: Presenter): BaseMessage = copy(info = info)

    /**
     * ReactableMessage update that goes through the data-class copy, keeping info, text and
     * mentions.
     */
    override fun copy(reactions: List<Reaction>, myReaction: Reaction?): ReactableMessage =
        copy(info = info, reactions = reactions, myReaction = myReaction)

    override val id: String get() = info.getId()
    override val position: BubblePosition get() = info.getPosition()
    override val status: SendStatus get() = info.getStatus()
    override val date: ZonedDateTime get() = info.getDate()

    override fun sender(): Account = info.sender()
    override fun attachment(): Attachment? = info.attachment()
    override fun attachments(): List<Attachment> = info.attachments()
}
