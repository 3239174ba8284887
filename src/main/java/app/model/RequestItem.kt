package app.model

import app.imagepicker.toEventPerson
import app.imagepicker.toUserInfo
import app.model2.User2
import com.dravono.apps.android.coreapi.fragment.RequestInterface
import org.threeten.bp.ZonedDateTime

/**
 * A received connection or meeting request. Seen requests show plain; unseen ones are highlighted
 * by the secondary color.
 */
interface RequestItem {
    val id: String
    val user: User2
    val message: String?
    val timestamp: ZonedDateTime
    val state: RequestState
    val isSeen: Boolean

    val payload: User2 get() = user
    val isHighlighted: Boolean get() = isSeen

    fun withState(state: RequestState, isSeen: Boolean): RequestItem
}

/**
 * The person who sent the request: their event profile when the request names one, else the user.
 */
internal fun RequestInterface.sender(): User2 =
    eventPerson?.fragments?.basicEventPersonInfo?.toEventPerson()
        ?: user?.fragments?.basicUserInfo?.toUserInfo()
        ?: error("Request $id names no sender")
