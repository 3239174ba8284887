package app.presence

import com.dravono.apps.android.coreapi.fragment.UserInfo

/**
 * How a person relates to the signed-in user: a pending request, a connection, the user
 * themselves, or a contact record with no user behind it.
 */
enum class PresenceStatus {
    PENDING,
    CONNECTED,
    SELF,
    RECORD;

    companion object {
        /**
         * Self wins over connected, and connected over a request sent or received; null when the
         * person is none of these.
         */
        fun from(userInfo: UserInfo): PresenceStatus? = when {
            userInfo.isSelf -> SELF
            userInfo.isConnected -> CONNECTED
            userInfo.hasSentRequest || userInfo.hasReceivedRequest -> PENDING
            else -> null
        }

        /**
         * Same as [from], for the UserInfo fragment read from a connection.
         */
        fun fromFragment(userInfo: UserInfo): PresenceStatus? = from(userInfo)
    }
}
