/*
 * Ready-to-use BaseStateFragment whose SimpleViewModel comes from ViewModelProvider and whose
 * render ignores all states.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProvider

open class SimpleBaseFragment : BaseStateFragment<ViewState, SimpleViewModel>() {

    override fun createViewModel(): SimpleViewModel {
        val viewModelClass = SimpleViewModel::class.java
        return ViewModelProvider(this).get(viewModelClass)
    }

    override fun render(state: ViewState) {}
}
