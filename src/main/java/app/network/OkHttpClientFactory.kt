package app.network

import com.dravono.apps.data.SessionManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the app's OkHttpClient: the network interceptor of NetworkModule, and the session's access
 * token on every request once signed in.
 */
class OkHttpClientFactory(
    private val networkInterceptor: Interceptor,
    private val sessionManager: SessionManager,
) {
    fun createClient(): OkHttpClient = OkHttpClient.Builder()
        .addNetworkInterceptor(networkInterceptor)
        .addInterceptor { chain ->
            val token = sessionManager.accessToken
            chain.proceed(
                if (token == null) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            )
        }
        .build()
}
