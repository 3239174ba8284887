/*
 * Immutable record of the signed-in user, exposed as a UserKey through userId, with a derived
 * display name and primary email.
 */
package com.dravono.apps.data.model

import androidx.annotation.Keep
import app.identity.UserKey

@Keep
data class SelfUser(
    override val userId: String,
    val firstName: String,
    val lastName: String,
    val emails: List<String>,
    val hasPassword: Boolean,
    val position: String?,
    val company: String?,
    val image: String?,
    val swapcodeUrl: String?,
    val hidePresenceStatus: Boolean = false
) : UserKey {

    /**
     * For example, "Ann" and "Lee" give "Ann Lee".
     */
    val name: String
        get() = "$firstName $lastName"

    /**
     * Null when emails is empty.
     */
    val primaryEmail: String?
        get() = emails.firstOrNull()
}
