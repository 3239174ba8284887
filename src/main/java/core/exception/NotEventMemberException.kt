/*
 * Signals access to an event the user isn't part of, keeping the event id and an optional event;
 * withEvent returns a copy with the event filled in.
 */
package core.exception

import com.dravono.apps.core.data.db.room.model.event.Event

class NotEventMemberException(
    message: String? = "You are not a part of the event that you are trying to access",
    cause: Throwable? = null,
    val eventId: String,
    val event: Event?,
) : AppException(message, cause) {

    fun withEvent(event: Event) = NotEventMemberException(
        message = message,
        cause = cause,
        eventId = eventId,
        event = event
    )
}
