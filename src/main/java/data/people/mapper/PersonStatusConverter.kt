/*
 * Maps the relation flags of a UserInfo to a ConnectionStatus, or to null when the info is not a
 * user.
 */
package data.people.mapper

import com.dravono.apps.android.coreapi.fragment.UserInfo
import com.dravono.apps.core.ui.model.ConnectionStatus

class PersonStatusConverter {
    fun toConnectionStatus(userInfo: UserInfo): ConnectionStatus? {
        if (!userInfo.isUser) {
            return null
        }
        // The first true flag wins; for example, isSelf and isConnected together give SELF.
        return when {
            userInfo.isSelf -> ConnectionStatus.SELF
            userInfo.isConnected -> ConnectionStatus.CONNECTED
            userInfo.hasReceivedRequest -> ConnectionStatus.INVITED
            userInfo.hasSentRequest -> ConnectionStatus.PENDING
            else -> ConnectionStatus.NOT_CONNECTED
        }
    }
}
