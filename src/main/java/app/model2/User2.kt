package app.model2

import app.identity.Key
import app.people.ScreenKey
import com.dravono.apps.core.ui.model.ConnectionStatus

/**
 * A person shown in people lists: an event participant, a user or a scanned contact.
 */
interface User2 : ScreenKey, Key, java.io.Serializable {
    override val id: String
    val userId: String?
    val firstName: String
    val lastName: String
    val position: String?
    val company: String?
    val type: String?
    val image: String?
    val isOnline: Boolean
    val status: ConnectionStatus?

    val name: String
        get() = "$firstName $lastName"

    fun withStatus(status: ConnectionStatus): User2

    /**
     * True when the id is this person's own id or their user id.
     */
    fun isPersonWithId(personId: String): Boolean = id == personId || userId == personId
}
