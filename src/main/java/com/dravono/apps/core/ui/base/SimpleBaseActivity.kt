/*
 * Activity base with no custom state: it gets a SimpleViewModel from ViewModelProvider and ignores
 * every rendered state.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProvider

abstract class SimpleBaseActivity : BaseMvvmActivity<ViewState, SimpleViewModel>() {

    override fun createViewModel(): SimpleViewModel {
        val viewModelClass = SimpleViewModel::class.java

        return ViewModelProvider(this).get(viewModelClass)
    }

    override fun renderState(state: ViewState) {
    }
}
