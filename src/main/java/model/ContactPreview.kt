package model

import app.model2.User2
import com.dravono.apps.core.ui.model.ConnectionStatus

/**
 * A contact just created (from a scanned card), as the person carousel opens it.
 */
data class ContactPreview(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionStatus?,
    override val type: String?
) : User2 {
    override val userId: String? = null
    override val isOnline: Boolean = false

    override fun withStatus(status: ConnectionStatus): User2 = copy(status = status)
}
