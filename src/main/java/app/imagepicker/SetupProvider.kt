package app.imagepicker

import app.coloring.AppColoring
import com.dravono.apps.core.data.LocaleRepository
import app.datetime.AdjustedDateFormatter

/**
 * Implemented by the application; among others it supplies the client version and bundle
 * that are sent with image requests.
 */
interface SetupProvider {

    fun getAuthSession(): AdjustedDateFormatter

    fun getAppSettings(): LocaleRepository?

    fun getPreferences(): AppColoring

    fun getClientVersion(): String

    /**
     * Must not return null: version and bundle become the X-client-version and X-client-bundle
     * image request headers.
     */
    fun getClientBundle(): String
}
