package app.callback

import com.dravono.apps.socket.ElementWatcher
import rtm.ActionPayload

/**
 * An event's real-time channel on the RTM socket: join watches the event, leave sends its leave action.
 */
class RtmEventRepository internal constructor(
    private val watcher: ElementWatcher<ActionPayload.EventPayload>,
) {
    fun join(eventId: String) = watcher.watch(ActionPayload.EventPayload(eventId))

    fun leave(eventId: String) = watcher.leave(ActionPayload.EventPayload(eventId))
}
