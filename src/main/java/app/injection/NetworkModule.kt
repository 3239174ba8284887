/*
 * Supplies the OkHttp interceptor and client for the network layer. When the config is debug, the
 * Stetho interceptor is loaded by reflection, so the class is looked up only at run time. Any
 * exception while loading it is logged, and the code falls back to a pass-through interceptor,
 * which is also what every non-debug config gets.
 */
package app.injection

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import app.network.OkHttpClientFactory
import app.config.Config as AppConfig
import app.logging.Logger

class NetworkModule {

    fun createInterceptor(config: AppConfig): Interceptor {
        if (config.isDebug) {
            try {
                return Class.forName("com.facebook.stetho.okhttp3.StethoInterceptor")
                    .getConstructor().newInstance() as Interceptor
            } catch (e: Exception) {
                Logger.logError(e, "Cannot initialize Stetho interceptor for OkHttp3")
            }
        }
        return NoOpInterceptor()
    }

    fun createCallFactory(factory: OkHttpClientFactory): OkHttpClient {
        return factory.createClient()
    }

    /**
     * Forwards each request unchanged, so adding it leaves the chain's behaviour as if no
     * interceptor were present.
     */
    private class NoOpInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request())
        }
    }
}
