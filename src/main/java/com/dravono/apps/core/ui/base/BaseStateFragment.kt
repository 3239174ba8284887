/*
 * Base fragment that injects its dependencies on attach, builds its view model on first use, and
 * renders each state that view model publishes. Once the view exists, it observes app coloring,
 * error events, navigation events and view states, and it routes errors and navigation to the host
 * when the host is a BaseMvvmActivity. Each new state is copied into a local BehaviorSubject,
 * stored in state and then passed to render. Two disposable groups tie Rx subscriptions either to
 * view destruction or to fragment destruction, and the view model's onStart and onStop follow the
 * fragment's own.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.coloring.AppColoring
import app.coloring.ColoringManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.tracking.AnalyticsTracker
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import core.exception.AppException
import app.imagepicker.applyColoring
import extensions.showToast
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import app.logging.Logger
import app.ui.diff.ColoringHolder
import utils.exhaustive
import app.viewmodel.ViewModelFactory

abstract class BaseStateFragment<S : Any, VM : BaseEventViewModel<S>> : Fragment(), ColoringHolder {

    /**
     * Filled by AndroidSupportInjection in onAttach, so none of the injected fields can be read
     * before that call.
     */
    @Inject
    protected lateinit var viewModelInjector: ViewModelInjector

    @Inject
    protected lateinit var viewModelFactory: ViewModelFactory

    @Inject
    protected lateinit var appColoringManager: ColoringManager

    @Inject
    protected lateinit var analytics: AnalyticsTracker

    @Inject
    protected lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Holds the last state passed to render; because it is lateinit, reading it before the first
     * state arrives throws.
     */
    protected lateinit var state: S

    /**
     * Always null here, so nothing is reported to analytics unless a subclass overrides
     * getScreenName.
     */
    private val screenName: String? = null

    /**
     * Subscriptions bound with bindDestroyDisposable stay alive until onDestroy.
     */
    private val destroyDisposables = CompositeDisposable()
    /**
     * Both groups are cleared rather than disposed, so they can still take new subscriptions
     * afterwards; this group is emptied on every onDestroyView and again in onDestroy.
     */
    private val pauseDisposables = CompositeDisposable()
    /**
     * Receives every state the view model emits and is completed in onDestroy.
     */
    private val stateSubject = BehaviorSubject.create<S>()
    /**
     * Listeners are only ever added, and each one runs on every coloring change, in the order it
     * was added.
     */
    private val coloringListeners = mutableListOf<(AppColoring) -> Unit>()

    // region viewModel
    protected val viewModel: VM by lazy {
        // The view model is created on first access and then given its dependencies by
        // viewModelInjector, so that first access must come after onAttach has run the injection.
        createViewModel().also { vm -> viewModelInjector.inject(vm) }
    }
    // endregion

    init {
        stateSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun getColoring2(): AppColoring {
        val coloringManager = appColoringManager

        return coloringManager.getColoring()
    }

    override fun setColoringListener(listener: (AppColoring) -> Unit) {
        val listeners = coloringListeners

        listeners.add(listener)
    }

    override fun onAttach(context: Context) {
        // Injection runs first so the injected fields are set before any later lifecycle step
        // reads them.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val coloringManager = appColoringManager

        // These observers are registered against viewLifecycleOwner on each onViewCreated, so a
        // recreated view gets a fresh set of them.
        coloringManager.coloringState.observeNonNull(viewLifecycleOwner) { coloring -> onColoringChanged(coloring) }

        val eventStateObservable = viewModel.eventStateSubject

        eventStateObservable.observeNonNull(viewLifecycleOwner) { exception -> showError(exception) }

        viewModel.navigationEvents.observe(viewLifecycleOwner) { event -> handleNavigationEvent(event) }
        viewModel.stateSubject.observeNonNull(viewLifecycleOwner) { state ->
            stateSubject.onNext(state)
            applyState(state)
        }

        // The screen is reported only when the fragment is attached to an activity and
        // getScreenName returns a non-null value.
        activity?.let { activity ->

            getScreenName()?.let { screenName ->
                firebaseAnalytics.setCurrentScreen(activity, screenName, null)
            }
        }
    }

    /**
     * Both extensions return the same Disposable they were called on, so either one can end a
     * subscribe chain.
     */
    protected fun Disposable.bindDestroyDisposable() = also { destroyDisposables.add(it) }
    protected fun Disposable.bindPauseDisposable() = also { pauseDisposables.add(it) }

    protected open fun getScreenName(): String? = screenName

    /**
     * Does nothing unless the host is a BaseMvvmActivity; when it is, the view model's eventId is
     * passed along with the exception.
     */
    protected fun showError(exception: AppException) {
        (activity as? BaseMvvmActivity<*, *>)?.let { activity ->
            val eventId = viewModel.eventId

            activity.onError(exception, eventId)
        }
    }

    /**
     * Listeners run before the toolbar is recolored, and the toolbar step applies only to
     * fragments that implement HasToolbar.
     */
    protected open fun onColoringChanged(coloring: AppColoring) {
        val listeners = coloringListeners

        listeners.forEach { listener -> listener.invoke(coloring) }

        if (this is HasToolbar) {
            (this as HasToolbar).toolbar?.setTitleTextColor(coloring.textColor)
            (this as HasToolbar).toolbar?.applyColoring(coloring)
        }
    }

    open fun showErrorMessage(errorMessage: String) {
        context?.let {
            showToast(it, errorMessage)
        }
    }

    /**
     * The check short-circuits: requestRegistration on the host runs only when requireLogin
     * returns false, and without a BaseMvvmActivity host both checks give false.
     */
    protected fun isErrorHandled(): Boolean {
        val isHandled = isHostErrorHandled() || isHostNavigationHandled()

        return isHandled
    }

    /**
     * Null when the host is not a BaseMvvmActivity.
     */
    protected open val toolbar: Toolbar?
        get() = (activity as? BaseMvvmActivity<*, *>)?.toolbar

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Falls back to loading nextAnim when super gives no animation; a nextAnim of 0 means
        // there is none, so the result is null and the view's layer type is left unchanged.
        val animation = super.onCreateAnimation(transit, enter, nextAnim) ?: nextAnim.takeIf { it != 0 }?.let {
            AnimationUtils.loadAnimation(context, it)
        }

        if (null != animation) {
            // The view draws on a hardware layer while the animation runs and goes back to no
            // layer once it ends.
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            animation.setAnimationListener(object : Animation.AnimationListener {
                public override fun onAnimationEnd(animation: Animation) {
                    view?.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                public override fun onAnimationRepeat(animation: Animation) {}
                public override fun onAnimationStart(animation: Animation) {}
            })
        }

        return animation
    }

    override fun onStart() {
        super.onStart()
        // The view model starts after the fragment does, and in onStop it stops before the
        // fragment does.
        viewModel.onStart()
    }

    override fun onDestroy() {
        // Clearing disposes every bound subscription, and completing stateSubject ends that stream
        // for good.
        destroyDisposables.clear()
        pauseDisposables.clear()
        stateSubject.onComplete()

        super.onDestroy()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Subscriptions bound with bindPauseDisposable end together with the view, not when the
        // fragment pauses.
        pauseDisposables.clear()

        super.onDestroyView()
    }

    abstract fun createViewModel(): VM
    open fun shouldRetainState(): Boolean = false
    abstract fun render(state: S)

    private fun applyState(state: S) {
        Logger.instance.log("Rendering state: $state")

        // Only a ViewState can carry an error message, and a non-null message goes to
        // showErrorMessage before rendering.
        val errorMessage = (state as? ViewState)?.errorMessage

        errorMessage?.let { showErrorMessage(errorMessage) }

        // The state is stored before render runs, so render and any later code read the current
        // value.
        this.state = state

        render(state)
    }

    /**
     * ShowEventRegistrationPage shows the registration alert for its event, while ShowLoginPage
     * shows the login alert for its eventId.
     */
    private fun handleNavigationEvent(event: NavigationPage) {
        when (event) {
            is NavigationPage.ShowEventRegistrationPage -> showEvent(event.event)
            is NavigationPage.ShowLoginPage -> navigateToRoute(event.eventId)
        }.exhaustive
    }

    protected fun isHostErrorHandled(): Boolean {
        // Returns false when the host is not a BaseMvvmActivity.
        return (activity as? BaseMvvmActivity<*, *>)?.requireLogin(viewModel.eventId) ?: false
    }

    /**
     * This and navigateToRoute both return null and do nothing when the host is not a
     * BaseMvvmActivity.
     */
    protected fun showEvent(event: Event) =
        (activity as? BaseMvvmActivity<*, *>)?.showRegistrationAlert(event)

    protected fun navigateToRoute(eventId: String?) =
        (activity as? BaseMvvmActivity<*, *>)?.showLoginAlert(eventId)

    private fun isHostNavigationHandled(): Boolean {
        return (activity as? BaseMvvmActivity<*, *>)?.requestRegistration(viewModel.currentEvent) ?: false
    }
}
