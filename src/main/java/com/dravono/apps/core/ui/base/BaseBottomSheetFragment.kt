package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import dagger.android.support.AndroidSupportInjection
import app.coloring.AppColoring
import app.coloring.ColoringManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.logging.Logger
import app.ui.diff.ColoringHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import extensions.showToast
import app.viewmodel.ViewModelFactory

abstract class BaseBottomSheetFragment<S : ViewState, VM : BaseEventViewModel<S>> : BottomSheetDialogFragment(), ColoringHolder {
    protected lateinit var viewModelFactory: ViewModelFactory
    protected lateinit var appColoringManager: ColoringManager

    var cachedViews: MutableMap<Int, View?> = mutableMapOf()

    /**
     * createViewModel runs on the first read of viewModel, not at construction, so whatever it
     * needs must be set before that read; onCreate and injectViewModel both trigger it.
     */
    private val viewModelLazy = lazy { createViewModel() }
    protected val viewModel: VM by viewModelLazy

    private val destroyDisposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()

    private val coloringListeners = arrayListOf<(AppColoring) -> Unit>()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun getColoring2(): AppColoring {
        return appColoringManager.getColoring()
    }

    /**
     * Listeners are never removed. They run only from the base onColoringChanged, so an override
     * that skips super also skips them.
     */
    override fun setColoringListener(listener: (AppColoring) -> Unit) {
        coloringListeners.add(listener)
    }

    /**
     * viewDisposables gets clear() in both onDestroyView and onDestroy, so a disposable added here does not outlive the
     * view.
     */
    protected fun addDisposable(disposable: Disposable): Disposable {
        viewDisposables.add(disposable)
        return disposable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Coloring changes are applied through the view's message queue, only while a view exists
        appColoringManager.coloringState.observe(this) {
                coloring -> view?.post { onColoringChanged(coloring) }
        }
        viewModel.stateSubject.observe(this) { renderState(it) }
    }

    protected open fun onColoringChanged(coloring: AppColoring) {
        coloringListeners.forEach { listener -> listener.invoke(coloring) }
    }

    fun injectViewModel(viewModelInjector: ViewModelInjector) {
        viewModelInjector.inject(viewModel)
    }

    abstract fun createViewModel(): VM
    abstract fun render(state: S)

    open fun showError(errorMessage: String) {
        context?.showToast(errorMessage)
    }

    open fun clearViews() {
        cachedViews.clear()
    }

    private fun renderState(state: S) {
        Logger.log("Rendering state: $state")
        // The error is shown before render, and again for every state that still carries a
        // message.
        state.errorMessage?.let(this::showError)
        render(state)
    }

    override fun onDestroy() {
        super.onDestroy()

        // destroyDisposables is only handled here, while viewDisposables is also handled in onDestroyView.
        destroyDisposables.clear()
        viewDisposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewDisposables.clear()

        clearViews()
    }
}
