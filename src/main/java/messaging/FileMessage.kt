/*
 * A file message keeps its url and reactions itself, while id, position, status, date, sender and
 * attachments are read from the Presenter each time they are accessed. Swapping the Presenter
 * through withInfo therefore changes all of those at once and leaves the url and reactions as they
 * were.
 */
package messaging

import app.chat2.Account
import app.chat2.BaseMessage
import app.chat2.MessageStatus
import app.chat2.Presenter
import chat.ui.messages.BubblePosition
import com.dravono.apps.android.chatapi.fragment.FileFragment
import model.Reaction
import org.threeten.bp.ZonedDateTime

/**
 * A message that carries one file; url is where it is read from (a local uri while it is sent).
 */
data class FileMessage(
    private val info: Presenter,
    val url: String,
    override val reactions: List<Reaction> = emptyList(),
    override val myReaction: Reaction? = null
) : BaseMessage(), ReactableMessage {

    override fun withInfo(info: Presenter): BaseMessage = copy(info = info)

    /**
     * Keeps the Presenter and url and replaces only reactions and myReaction, so a reaction update
     * leaves the rest of the message unchanged.
     */
    override fun copy(reactions: List<Reaction>, myReaction: Reaction?): ReactableMessage =
        copy(info = info, reactions = reactions, myReaction = myReaction)

    override val id: String get() = info.getId()
    override val position: BubblePosition get() = info.getPosition()
    override val status: MessageStatus get() = info.getStatus()
    override val date: ZonedDateTime get() = info.getDate()

    override fun sender(): Account = info.sender()
    override fun attachment(): FileFragment? = info.attachment()
    override fun attachments(): List<FileFragment> = info.attachments()
}
