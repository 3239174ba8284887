/*
 * Each test stores an AppConfig in real preferences before the manager is built, so the manager
 * reads its event colours from there. The API client and the repository are real objects whose
 * urls point at a local address. The tests cover a missing colour falling back to the theme's, a
 * colouring set on top until resetToDefault, and the application's configuration being left
 * unchanged.
 */
package app.coloring

import android.app.Application
import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import app.api.ApiClient
import app.config.Config
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.AppConfig
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import scheduler.SchedulerProvider
import time.DateProvider

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ColoringManagerTest {

    /**
     * The app theme is applied so that colours looked up through the context resolve as they do in
     * the app.
     */
    private val context: Application = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }

    private fun manager(config: AppConfig): ColoringManager {
        val preferences = PreferencesManager(context, Gson())
        preferences.appConfig = config
        val apiConfig = Config("app", "host", "http://127.0.0.1:1", "ws://127.0.0.1:1/graphql", "http://127.0.0.1:1", "http://127.0.0.1:1", "http://127.0.0.1:1", "1", true, "dravono")
        val api = ApiClient(context, OkHttpClient(), apiConfig, DateProvider())
        return ColoringManager(context, AppConfigRepository(preferences, api, SchedulerProvider()), preferences)
    }

    /**
     * The three parameters fill AppConfig's third to fifth arguments, which the tests read as the
     * primary, secondary and text colours; the others are null.
     */
    private fun config(primary: Int?, secondary: Int?, text: Int?) =
        AppConfig("app", false, primary, secondary, text, null, null, null, null, null, null, null, null, null)

    @Test
    fun eventColoursBecomeTheColoringAndMissingOnesKeepTheTheme() {
        val manager = manager(config(Color.RED, null, Color.BLACK))

        val coloring = manager.getColoring()
        assertEquals(Color.RED, coloring.primaryColor)
        // The config has no secondary colour, so the value of R.color.secondary is expected
        // instead.
        assertEquals(context.getColor(R.color.secondary), coloring.secondaryColor)
        assertEquals(Color.BLACK, coloring.textColor)
    }

    @Test
    fun aColoringSetOnTopIsDroppedOnReset() {
        val manager = manager(config(Color.RED, Color.GREEN, Color.BLACK))

        manager.setColoring(AppColoring(Color.BLUE, Color.YELLOW, Color.DKGRAY))
        assertEquals(Color.BLUE, manager.getColoring().primaryColor)

        manager.resetToDefault()
        // After the reset the config's red, green and black come back, not the blue colouring set
        // above.
        assertEquals(AppColoring(Color.RED, Color.GREEN, Color.BLACK), manager.getColoring())
    }

    @Test
    fun adjustingAColourLeavesTheAppsConfigurationAlone() {
        // uiMode is captured before getColoring runs, so any change made to the shared
        // application's configuration while it handles an all-black primary would show.
        val uiMode = context.resources.configuration.uiMode
        manager(config(Color.BLACK, null, null)).getColoring()
        assertEquals(uiMode, context.resources.configuration.uiMode)
    }
}
