/*
 * Chat message for a video call that holds a CallRoom and its own ended flag, and forwards id,
 * position, status, date, sender and attachments to the wrapped Presenter.
 */
package app.chat2

import chat.ui.messages.BubblePosition
import com.dravono.apps.android.chatapi.fragment.FileFragment as Attachment
import org.threeten.bp.ZonedDateTime
import app.chat2.MessageStatus as SendStatus

data class VideoCallMessage(
        private val info: Presenter,
        val callRoom: CallRoom,
        private val hasEnded: Boolean
) : BaseMessage() {

    /**
     * Returns this message's own flag, which is stored apart from callRoom.isEnded.
     */
    fun isEnded() = hasEnded

    override fun withInfo(info: Presenter): BaseMessage = copy(info = info)

    override val id: String get() = info.getId()
    override val position: BubblePosition get() = info.getPosition()
    override val status: SendStatus get() = info.getStatus()
    override val date: ZonedDateTime get() = info.getDate()

    override fun sender(): Account = info.sender()
    override fun attachment(): Attachment? = info.attachment()
    override fun attachments(): List<Attachment> = info.attachments()
}
