/*
 * A question message keeps its text, mentions, vote state and reactions itself, and reads id,
 * position, status, date, sender and attachments from the Presenter on each access. Because it is
 * both textual and reactable, it can be shown as text and take reactions like the other message
 * kinds.
 */
package messaging

import app.chat2.Account
import app.chat2.BaseMessage
import app.chat2.Mention
import app.chat2.MessageStatus
import app.chat2.Presenter
import app.chat2.TextualMessage
import chat.ui.messages.BubblePosition
import com.dravono.apps.android.chatapi.fragment.FileFragment
import model.Reaction
import org.threeten.bp.ZonedDateTime

/**
 * A question asked in a live channel; people vote it up (isVoted is the signed-in user's vote).
 */
data class QuestionMessage(
    private val info: Presenter,
    override val text: String,
    override val mentions: List<Mention>,
    val isVoted: Boolean,
    val voteCount: Int,
    override val reactions: List<Reaction> = emptyList(),
    override val myReaction: Reaction? = null
) : BaseMessage(), TextualMessage, ReactableMessage {

    override fun withInfo(info: Presenter): BaseMessage = copy(info = info)

    /**
     * Replaces only reactions and myReaction; text, mentions, isVoted and voteCount carry over
     * unchanged.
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
