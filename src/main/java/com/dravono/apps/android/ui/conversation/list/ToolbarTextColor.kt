package com.dravono.apps.android.ui.conversation.list

import com.dravono.apps.core.ui.base.BaseMvvmActivity

/**
 * Colours the toolbar's title with the given colour; null keeps the theme's.
 */
internal fun BaseMvvmActivity<*, *>.setToolbarTextColor(color: Int?) {
    color?.let { toolbar?.setTitleTextColor(it) }
}
