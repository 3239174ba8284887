/*
 * Registers a callback that receives AppColoring values.
 */
package app.ui.diff

import app.coloring.AppColoring

interface ColoringObserver {
    fun setColoringListener(listener: (AppColoring) -> Unit)
}
