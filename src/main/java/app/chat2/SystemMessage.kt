package app.chat2

import com.dravono.apps.core.ui.base.HasId
import mm.t_2

/**
 * A Message subtype that also implements HasId and carries its own position.
 */
data class SystemMessage(
        override val id: String,
        override val date: t_2,
        val message: String,
        val position: EventArgs
) : Message(), HasId
