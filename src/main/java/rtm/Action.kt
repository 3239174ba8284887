package rtm

/**
 * Start (WatchAction) or stop (LeaveAction) watching an element over the RTM socket.
 */
sealed class Action {
    abstract val payload: ActionPayload
}

data class WatchAction(override val payload: ActionPayload) : Action()

data class LeaveAction(override val payload: ActionPayload) : Action()
