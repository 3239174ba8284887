package app.callback

import com.dravono.apps.socket.ElementWatcher
import rtm.ActionPayload

/**
 * An exhibitor's real-time channel on the RTM socket: onSecondary watches the exhibitor, onPrimary leaves it.
 */
class RtmExhibitorRepository internal constructor(
    private val watcher: ElementWatcher<ActionPayload.ExhibitorPayload>,
) : PrimaryStringListener {
    override fun onPrimary(value: String) = watcher.leave(ActionPayload.ExhibitorPayload(value))

    override fun onSecondary(value: String) = watcher.watch(ActionPayload.ExhibitorPayload(value))
}
