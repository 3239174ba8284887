package app.chat2

import chat.ui.messages.BubblePosition
import com.dravono.apps.android.chatapi.fragment.FileFragment

/**
 * A message built from its info (sender, date, position in a run, status, files); each kind adds
 * its own content and can be copied with new info.
 */
abstract class BaseMessage : Message() {
    abstract fun withInfo(info: Presenter): BaseMessage

    abstract val position: BubblePosition
    abstract val status: MessageStatus

    abstract fun sender(): Account
    abstract fun attachment(): FileFragment?
    abstract fun attachments(): List<FileFragment>
}
