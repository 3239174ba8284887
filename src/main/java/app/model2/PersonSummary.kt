/*
 * Keys a person by user id alone: userId mirrors id, so isPersonWithId matches a single value, and
 * withStatus copies the summary with only the connection status replaced.
 */
package app.model2

import app.identity.UserKey
import com.dravono.apps.core.ui.model.ConnectionStatus

/**
 * A user seen outside any event; its id is the user id.
 */
data class PersonSummary(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionStatus?,
    val isNoteAllowed: Boolean = false,
    override val type: String? = null,
    override val isOnline: Boolean = false
) : User2, UserKey {
    /**
     * Never null, unlike an event participant's userId.
     */
    override val userId: String
        get() = id

    override fun withStatus(status: ConnectionStatus): User2 = copy(status = status)
}
