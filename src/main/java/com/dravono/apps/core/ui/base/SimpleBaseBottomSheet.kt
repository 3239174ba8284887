/*
 * BaseFragment subclass that gets a SimpleViewModel from ViewModelProvider and whose render does
 * nothing with states.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProvider

abstract class SimpleBaseBottomSheet : BaseFragment<ViewState, SimpleViewModel>() {

    override fun createViewModel(): SimpleViewModel {
        val viewModelClass = SimpleViewModel::class.java

        return ViewModelProvider(this).get(viewModelClass)
    }

    override fun render(state: ViewState) {
    }

}
