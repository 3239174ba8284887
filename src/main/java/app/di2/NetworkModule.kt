/*
 * Implements AppComponent by hand over AppModule, with the Config and Application passed at
 * creation.
 */
package app.di2

import android.app.Application
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import app.config.Config
import com.google.gson.Gson

/**
 * The AppComponent over AppModule: factory().create binds the Config and the Application.
 */
class NetworkModule private constructor(
    override val appConfig: Config,
    override val application: Application,
) : AppComponent {

    private val module = AppModule()

    /**
     * Context and Gson are created once, on first read, and reused after that.
     */
    override val context: Context by lazy { module.provideContext(application) }
    override val gson: Gson by lazy { module.provideGson() }
    /**
     * These getters call the module on every read; nothing is cached here.
     */
    override val dataStore: DownloadManager
        get() = module.provideDownloadManager(context)
    override val preferences: ContentResolver
        get() = module.provideContentResolver(context)

    companion object {
        // The constructor is private, so this factory is the only way to get an instance.
        @JvmStatic
        fun factory(): AppComponent.AppComponentFactory = object : AppComponent.AppComponentFactory {
            override fun create(appConfig: Config, application: Application): AppComponent =
                NetworkModule(appConfig, application)
        }
    }
}
