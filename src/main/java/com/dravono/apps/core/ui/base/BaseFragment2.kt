package com.dravono.apps.core.ui.base

import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment base; subclasses that cache views drop them in clearViews.
 */
open class BaseFragment2 : DialogFragment() {

    open fun clearViews() {}
}
