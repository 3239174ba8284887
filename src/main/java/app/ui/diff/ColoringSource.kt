/*
 * Exposes an AppColoring to whoever asks for it.
 */
package app.ui.diff

import app.coloring.AppColoring

interface ColoringSource {
    fun getColoring2(): AppColoring
}
