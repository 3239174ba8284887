/*
 * Builds a level caption as a localized label plus the level name; a null name with level 2 gives
 * the label followed by "2".
 */
package app.maps

import resources.StringResourceProvider
import com.dravono.apps.maps.StringResources

class LevelTextFormatter(
    private val stringResourceProvider: StringResourceProvider,
) {
    fun formatLevelText(levelName: String?, levelNumber: Int): String {
        val levelName = levelName ?: levelNumber.toString()

        return "${stringResourceProvider.getString(StringResources.levelLabel)} $levelName"
    }
}
