package app.model2

import app.identity.EventUserKey
import com.dravono.apps.core.ui.model.ConnectionStatus

/**
 * A person of one event; id is the event person's id, userId the user behind it if any.
 */
data class EventParticipant(
    override val id: String,
    override val userId: String?,
    override val eventId: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionStatus?,
    val isNoteAllowed: Boolean = false,
    override val isOnline: Boolean = false,
    override val type: String? = null
) : User2, EventUserKey, java.io.Serializable {
    override val token: String
        get() = id

    override fun withStatus(status: ConnectionStatus): User2 = copy(status = status)
}
