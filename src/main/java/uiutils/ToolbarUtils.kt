package uiutils

import androidx.appcompat.widget.Toolbar

object ToolbarUtils {

    /**
     * Takes the toolbar back to its plain look: no subtitle under the title.
     */
    fun resetToolbar(toolbar: Toolbar) {
        toolbar.subtitle = null
    }
}
