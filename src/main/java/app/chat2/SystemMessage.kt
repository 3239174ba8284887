/*
 * Data-class Message with free text and a bubble position, also marked HasId through its id.
 */
package app.chat2

import chat.ui.messages.BubblePosition
import com.dravono.apps.core.ui.base.HasId
import org.threeten.bp.ZonedDateTime

data class SystemMessage(
        override val id: String,
        override val date: ZonedDateTime,
        val message: String,
        val position: BubblePosition
) : Message(), HasId
