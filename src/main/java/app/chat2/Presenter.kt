/*
 * Supplies the id, run position, status, date, sender and files that a message shows.
 * BaseMessage.withInfo takes one to build a copy of a message.
 */
package app.chat2

import chat.ui.messages.BubblePosition
import com.dravono.apps.android.chatapi.fragment.FileFragment
import org.threeten.bp.ZonedDateTime

/**
 * The info a message shows besides its content.
 */
interface Presenter {
    fun getId(): String
    fun getPosition(): BubblePosition
    fun getStatus(): MessageStatus
    fun getDate(): ZonedDateTime
    fun sender(): Account
    fun attachment(): FileFragment?
    fun attachments(): List<FileFragment>
}
