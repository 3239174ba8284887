package app.network.auth

import okhttp3.w_2

/**
 * Declares only token input and request output. How the two relate is left to implementations.
 */
interface RequestCredentials {
    fun getRequest(): w_2
    fun setToken(token: String)
}
