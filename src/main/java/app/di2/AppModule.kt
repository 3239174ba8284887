/*
 * Builds app-wide objects from the bound Application. A locale-adjusted Context is made first, and
 * the ContentResolver and DownloadManager are read from that Context. A Gson instance is set up
 * for ZonedDateTime. No method has a scope, so Dagger calls each one again for every injection.
 */
package app.di2

import android.app.Application
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dravono.apps.core.di.ZonedDateTimeSerializer
import dagger.Module
import dagger.Provides
import java.util.Locale
import org.threeten.bp.ZonedDateTime

@Module
class AppModule {

    @Provides
    fun provideContext(app: Application): Context {
        val context = app.applicationContext
        // Rebuilds the default locale from language and country only, so any script or variant is
        // dropped. It is set as the JVM default and on a copy of the resources configuration, and
        // the returned context carries it. This repeats on every injection.
        val locale = Locale(Locale.getDefault().language, Locale.getDefault().country)
        val config = Configuration(context.resources.configuration)
        Locale.setDefault(locale)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    @Provides
    fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    @Provides
    fun provideDownloadManager(context: Context): DownloadManager {
        return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    @Provides
    fun provideGson(): Gson {
        val builder = GsonBuilder()
        // nullSafe passes null ZonedDateTime values through without calling the serializer.
        builder.registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeSerializer().nullSafe())
        builder.serializeNulls()
        // serializeNulls writes null fields out as JSON null, and the lenient setting accepts
        // loosely formed JSON when reading.
        return builder.setLenient().create()
    }
}
