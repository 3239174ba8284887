package com.dravono.apps.core.ui.widget

import android.view.MenuItem

/**
 * Listener that forwards onExpanded and onCollapsed callbacks to the passed functions.
 */
class ExpandCollapseListener(
        private val onMenuExpanded: () -> Unit = {},
        private val onMenuCollapsed: () -> Unit = {}
) : MenuItem.OnActionExpandListener {
    // Returning true lets the collapse go ahead; false would keep the action view expanded.
    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        onMenuCollapsed()
        return true
    }

    // Returning true lets the expansion go ahead; false would keep it collapsed.
    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
        onMenuExpanded()
        return true
    }

}
