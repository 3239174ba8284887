package app.di2

import android.app.Application
import android.content.Context
import app.config.Config
import com.google.gson.Gson
import dagger.BindsInstance
import dagger.Component
import settings.Preferences
import settings.SettingsHolder

/**
 * Config and Application given to the factory are bound as instances, so modules can inject both
 * without providing them.
 */
interface AppComponent {

    val context: Context
    val application: Application
    val gson: Gson
    val dataStore: SettingsHolder
    val preferences: Preferences
    val appConfig: Config

    @Component.Factory
    interface AppComponentFactory {
        fun create(
            @BindsInstance appConfig: Config,
            @BindsInstance application: Application,
        ): AppComponent
    }
}
