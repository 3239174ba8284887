/*
 * Adapts the signed-in SelfUser into a model that is both a User2 and a UserKey, so the current
 * user can be shown by list code written for other users.
 */
package com.dravono.apps.android.ui.me

import com.dravono.apps.core.ui.model.ConnectionStatus
import com.dravono.apps.data.model.SelfUser
import app.identity.UserKey
import app.model2.User2

data class UserModel(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    val swapcodeUrl: String?,
    val hidePresenceStatus: Boolean,
    override val type: String?,
) : User2, UserKey {

    /**
     * Always reports itself as SELF and online, and withStatus returns the same instance, so
     * status updates never change it.
     */
    override val status = ConnectionStatus.SELF

    override val isOnline = true

    override fun withStatus(status: ConnectionStatus) = this

    override val userId: String
        get() = id

    companion object {
        /**
         * type is never taken from SelfUser and always stays null.
         */
        fun create(self: SelfUser): UserModel =
            UserModel(
                id = self.userId,
                firstName = self.firstName,
                lastName = self.lastName,
                position = self.position,
                company = self.company,
                image = self.image,
                swapcodeUrl = self.swapcodeUrl,
                hidePresenceStatus = self.hidePresenceStatus,
                type = null
            )
    }
}
