package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import bi.a_2
import app.coloring.AppColoring
import app.coloring.ColoringManager
import app.logging.Logger
import extensions.showToast
import app.viewmodel.ViewModelFactory

abstract class BaseFragment<S : ViewState, VM : BaseEventViewModel<S>> : BaseFragment2() {
    protected lateinit var viewModelFactory: ViewModelFactory
    protected lateinit var appColoringManager: ColoringManager

    var cachedViews: MutableMap<Int, View?> = mutableMapOf()

    /**
     * createViewModel runs on the first read of viewModel, so whatever it needs must be ready
     * before q3 or injectViewModel runs.
     */
    private val viewModelLazy = lazy { createViewModel() }
    protected val viewModel: VM by viewModelLazy

    override fun onAttach(context: Context) {
        a_2.b(this)
        super.onAttach(context)
    }

    fun injectViewModel(viewModelInjector: ViewModelInjector) {
        viewModelInjector.inject(viewModel)
    }

    abstract fun createViewModel(): VM

    abstract fun render(state: S)

    open fun showError(errorMessage: String) {
        p2()?.showToast(errorMessage)
    }

    override fun q3(savedInstanceState: Bundle?) {
        super.q3(savedInstanceState)
        // Coloring changes are applied through the view's message queue, only while a view exists
        appColoringManager.coloringState.observe(this) {
            coloring -> V2()?.post { onColoringChanged(coloring) }
        }
        viewModel.stateSubject.observe(this) { renderState(it) }
    }

    /**
     * The default does nothing; unlike the bottom sheet, there are no listeners to notify.
     */
    protected open fun onColoringChanged(coloring: AppColoring) {}

    override fun clearViews() {
        cachedViews.clear()
    }

    private fun renderState(state: S) {
        Logger.log("Rendering state: $state")
        // A state that keeps its error message shows the error again each time it is rendered.
        state.errorMessage?.let(this::showError)
        render(state)
    }

    override fun x3() {
        super.x3()

        // cachedViews is emptied after super.x3, so later lookups start fresh.
        clearViews()
    }
}
