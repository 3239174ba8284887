/*
 * Maps a received meeting request from the API fragment to a RequestItem that also supplies its
 * event. The event is looked up by the id the request names, either in the EventRepository cache
 * or through a lookup function the caller passes. withState copies the request with only the
 * answer state and seen flag changed.
 */
package app.model

import app.activity.EventProvider
import app.model2.User2
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import network.toDate
import org.threeten.bp.ZonedDateTime

data class MeetingRequest2(
    override val id: String,
    override val user: User2,
    override val message: String?,
    override val timestamp: ZonedDateTime,
    override val state: RequestState,
    override val isSeen: Boolean,
    override val event: Event?,
    val exhibitor: ExhibitorSlot?
) : RequestItem, EventProvider {

    /**
     * The slot asked for at an exhibitor's stand.
     */
    data class ExhibitorSlot(
        val exhibitorName: String?,
        val location: String?,
        val start: ZonedDateTime,
        val end: ZonedDateTime
    )

    override fun withState(state: RequestState, isSeen: Boolean) = copy(state = state, isSeen = isSeen)

    companion object {
        /**
         * The request's event is taken from the events already in memory.
         */
        fun transform(request: MeetingRequest, eventsMemoryCache: EventRepository): MeetingRequest2 =
            transform(request, eventsMemoryCache::getCachedEvent)

        fun transform(request: MeetingRequest, findEvent: (String) -> Event?): MeetingRequest2 {
            val info = request.fragments.requestInterface
            // Null when the request names no event or its basic info is absent; then findEvent is
            // never called and event stays null.
            val eventId = info.event?.fragments?.eventBasicInfo?.id
            // This transform never fills exhibitor, and each request starts IDLE.
            return MeetingRequest2(
                id = request.id,
                user = info.sender(),
                message = info.message,
                timestamp = request.date.toDate(),
                state = RequestState.IDLE,
                isSeen = info.seen,
                event = eventId?.let(findEvent),
                exhibitor = null
            )
        }
    }
}
