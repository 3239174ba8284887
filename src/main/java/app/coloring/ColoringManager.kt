package app.coloring

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import com.dravono.apps.core.R
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.AppConfig
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.imagepicker.StrictLiveData
import utils.colorToString
import app.imagepicker.resolveColor
import timber.log.Timber

/**
 * Holds the current coloring and a default one; the default starts from theme colors and is
 * replaced by each app config emission.
 */
class ColoringManager(private val context: Context,
                      private val configRepository: AppConfigRepository,
                      private val preferencesManager: PreferencesManager) {

    val coloringState: StrictLiveData<AppColoring> = StrictLiveData(true)
    private var defaultColoring: AppColoring

    init {
        // defaultColoring must be assigned before resetToDefault, which reads it; observing the
        // config comes last so a new default finds coloringState already set.
        defaultColoring = adjustColoring(AppColoring(
                primaryColor = context.resolveColor(R.attr.colorPrimary),
                secondaryColor = context.resolveColor(R.attr.colorSecondary),
                textColor = context.resolveColor(android.R.attr.textColorPrimary)))
        resetToDefault()
        observeAppConfig()
    }

    /**
     * Adjusts a final coloring corresponding to the current theme (Light/Dark)
     */
    fun adjustColoring(coloring: AppColoring): AppColoring = AppColoring(
            adjustColor(coloring.primaryColor),
            adjustColor(coloring.secondaryColor),
            adjustColor(coloring.textColor))

    /**
     * 1) Check if we are using Light/Dark theme mode,
     * 2) Check if the background `android.R.attr.colorBackground` is light or dark
     * 3) Make sure, automatically, that the color is (somewhat) readable on the current background
     */
    fun adjustColor(color: Int): Int {
        val themeMode = preferencesManager.themeMode
        // Modes other than forced night or forced day map to 0, leaving the night mode undefined
        // for the derived context.
        val uiMode = when (themeMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
            else -> 0
        }
        val configuration = Configuration(context.resources.configuration)
        configuration.uiMode = uiMode

        val newContext = context.createConfigurationContext(Configuration(configuration))
        val color2 = newContext.resolveColor(android.R.attr.colorBackground)
        // On a light background (luminance above 0.5) the color is returned unchanged; only dark
        // backgrounds lead to adjustment.
        if (ColorUtils.calculateLuminance(color2) > 0.5) {
            // Background is light
            return color
        } else {

            var adjustedColor = color
            val contrastRatio = ColorUtils.calculateContrast(adjustedColor, color2)
            // Colors with a contrast of 1.7 or more against the background are kept as they are.
            if (contrastRatio < 1.7) {
                // Check if adjusted color is equal to black
                // If yes, we will reverse the color to make sure it is readable on a dark background
                if (adjustedColor.colorToString() == Color.BLACK.colorToString()) {
                    adjustedColor = Color.WHITE
                } else {
                    /**
                     * Adjust color brightness
                     */
                    val hsl = FloatArray(3)
                    ColorUtils.colorToHSL(adjustedColor, hsl)
                    // Halve the saturation and triple the lightness
                    hsl[1] = hsl[1] / 2
                    // Example: lightness 0.2 becomes 0.6 and saturation 0.8 becomes 0.4; any
                    // lightness above one third ends up past 1.
                    hsl[2] = hsl[2] * 3
                    adjustedColor = ColorUtils.HSLToColor(hsl)
                }
            }

            return adjustedColor
        }
    }

    fun setColoring(coloring: AppColoring) {
        val newColoring = AppColoring(primaryColor = coloring.primaryColor,
                secondaryColor = coloring.secondaryColor,
                textColor = coloring.textColor)
        // The community and event pages set it from their background schedulers, where LiveData takes only a post.
        if (Looper.myLooper() == Looper.getMainLooper()) coloringState.value = newColoring else coloringState.postValue(newColoring)
    }

    /**
     * The stored value is adjusted again on every read, so the result follows the theme mode at
     * call time.
     */
    fun getColoring() = if (coloringState.hasValue()) adjustColoring(coloringState.value!!) else getDefaultColoring()

    fun getDefaultColoring(): AppColoring {
        return adjustColoring(defaultColoring)
    }

    private fun onNewDefaultColoring(coloring: AppColoring) {
        Timber.d("Received new default coloring: $coloring")
        // If the current coloring is the default one then we will set the new default coloring to coloringState as well
        val isDefaultColoringSet = getColoring() == getDefaultColoring()
        this.defaultColoring = adjustColoring(coloring)
        if (isDefaultColoringSet) {
            resetToDefault()
        }
    }

    fun resetToDefault() {
        Timber.d("Coloring reset to default: ${getDefaultColoring()}")
        coloringState.value = getDefaultColoring()
    }

    /**
     * Any color missing from the config falls back to the matching default color.
     */
    private fun coloringFromConfig(config: AppConfig): AppColoring = AppColoring(primaryColor = config.primaryColor ?: getDefaultColoring().primaryColor,
            secondaryColor = config.secondaryColor ?: getDefaultColoring().secondaryColor,
            textColor = config.textColor ?: getDefaultColoring().textColor)

    private fun observeAppConfig() {
        configRepository
                .getAppConfigStream()
                .map(::coloringFromConfig)
                .subscribeBy(onNext = ::onNewDefaultColoring)
    }
}
