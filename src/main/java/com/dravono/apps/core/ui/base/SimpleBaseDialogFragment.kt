/*
 * BaseBottomSheetFragment subclass that obtains a SimpleViewModel from ViewModelProvider and
 * leaves every rendered state unhandled.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProvider

abstract class SimpleBaseDialogFragment : BaseBottomSheetFragment<ViewState, SimpleViewModel>() {

    override fun createViewModel(): SimpleViewModel {
        val viewModelClass = SimpleViewModel::class.java

        return ViewModelProvider(this).get(viewModelClass)
    }

    override fun render(state: ViewState) {
    }
}
