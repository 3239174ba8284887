package com.dravono.apps.feature.sessions.details

/**
 * The seats of a session: None when it sets no limit, else the limit and the seats left.
 */
sealed class CountdownState {
    object None : CountdownState()

    data class Limited(val limit: Int, val seatsLeft: Int) : CountdownState()
}
