/*
 * Declares a source of OkHttp interceptors that also accepts a token string.
 */
package app.network.auth

import okhttp3.Interceptor

interface RequestCredentials {
    fun getRequest(): Interceptor
    fun setToken(token: String)
}
