/*
 * Maps a received connection request from the API fragment to a RequestItem; withState returns a
 * copy with only the answer state and seen flag changed.
 */
package app.model

import app.model2.User2
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import network.toDate
import org.threeten.bp.ZonedDateTime

data class ConnectionRequestModel(
    override val id: String,
    override val user: User2,
    override val message: String?,
    override val timestamp: ZonedDateTime,
    override val state: RequestState,
    override val isSeen: Boolean
) : RequestItem {

    override fun withState(state: RequestState, isSeen: Boolean) = copy(state = state, isSeen = isSeen)

    companion object {
        // Each request starts IDLE; sender() throws when the request names neither an event person
        // nor a user.
        fun transform(request: ConnectionRequest): ConnectionRequestModel {
            val info = request.fragments.requestInterface
            return ConnectionRequestModel(
                id = request.id,
                user = info.sender(),
                message = info.message,
                timestamp = request.date.toDate(),
                state = RequestState.IDLE,
                isSeen = info.seen
            )
        }
    }
}
