/*
 * Dagger component built only from AppModule. Its factory binds the Config and Application
 * instances, and the component exposes them along with the module's Context, Gson, DownloadManager
 * and ContentResolver.
 */
package app.di2

import android.app.Application
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import app.config.Config
import com.google.gson.Gson
import dagger.BindsInstance
import dagger.Component

@Component(modules = [AppModule::class])
interface AppComponent {

    val context: Context
    val application: Application
    val gson: Gson
    val dataStore: DownloadManager
    val preferences: ContentResolver
    val appConfig: Config

    /**
     * create must run first, because every other binding is derived from these two instances.
     */
    @Component.Factory
    interface AppComponentFactory {
        fun create(
            @BindsInstance appConfig: Config,
            @BindsInstance application: Application,
        ): AppComponent
    }
}
