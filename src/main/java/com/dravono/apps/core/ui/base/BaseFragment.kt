package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import dagger.android.support.AndroidSupportInjection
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
     * before onCreate or injectViewModel runs.
     */
    private val viewModelLazy = lazy { createViewModel() }
    protected val viewModel: VM by viewModelLazy

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    fun injectViewModel(viewModelInjector: ViewModelInjector) {
        viewModelInjector.inject(viewModel)
    }

    abstract fun createViewModel(): VM

    abstract fun render(state: S)

    open fun showError(errorMessage: String) {
        context?.showToast(errorMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Coloring changes are applied through the view's message queue, only while a view exists
        appColoringManager.coloringState.observe(this) {
            coloring -> view?.post { onColoringChanged(coloring) }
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

    override fun onDestroyView() {
        super.onDestroyView()

        // cachedViews is emptied after super.onDestroyView, so later lookups start fresh.
        clearViews()
    }
}
