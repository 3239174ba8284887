package app.inject

import app.config.Config
import app.di2.AppModule
import com.dravono.apps.core.data.network.AuthRestApi
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The REST side of the API: its Gson and the Retrofit services on the configured API host.
 */
class NetworkModule(private val config: Config) {

    fun gson(): Gson = AppModule().provideGson()

    fun authRestApi(client: OkHttpClient, gson: Gson): AuthRestApi = Retrofit.Builder()
        .baseUrl(config.apiBaseUrl + "/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(AuthRestApi::class.java)
}
