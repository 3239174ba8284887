package com.dravono.apps.feature.meetings

/**
 * What the meeting header offers for its video call.
 */
sealed class VideoCall {
    data class Join(val enabled: Boolean) : VideoCall()
    object Create : VideoCall()
    object NotStarted : VideoCall()
    object Ended : VideoCall()
}
