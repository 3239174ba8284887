/*
 * Base activity that wires Dagger injection, a lazily built view model, theme coloring, banner
 * notifications and login or registration prompts. In onCreate it injects, then binds the coloring
 * manager, the view model's state and event-state streams, and the first logged-out signal to this
 * activity's lifecycle. States pass through dispatchState into the subclass's renderState, while
 * event errors go through onError into a login or registration dialog. At most one
 * SwipeDismissBanner is referenced at a time, and a new request waits for the current one to be
 * dismissed. Rx subscriptions added through trackDisposable are disposed in onDestroy.
 */
package com.dravono.apps.core.ui.base

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.config.Config
import app.coloring.AppColoring
import app.coloring.ColoringManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.widget.SwipeDismissBanner
import com.dravono.apps.data.SessionMode
import app.common2.AppNavigator
import app.common2.StringIds
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.fragments.ActionDialogFragment
import core.exception.AppException
import core.exception.NotEventMemberException
import core.exception.WrappedException
import app.logging.Logger as ErrorLogger
import app.utils.consume
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.logging.Logger
import notification.IncomingVideoNotification
import notification.Notification
import app.ui.diff.ColoringHolder
import app.imagepicker.isPictureInPictureSupported
import app.imagepicker.SetupProvider
import app.imagepicker.setSearchTextColor
import app.imagepicker.ViewUtils
import app.viewmodel.ViewModelFactory

/**
 * S is the state type handed to renderState, and VM must be a BaseEventViewModel<S> so that its
 * stateSubject emits S; subclasses provide createViewModel and renderState.
 */
abstract class BaseMvvmActivity<S : Any, VM : BaseEventViewModel<S>> : AppCompatActivity(), HasAndroidInjector,
        ColoringHolder {

    /**
     * Listeners are only appended, never removed, and run at the end of onColoringChanged after
     * this activity's own toolbar, menu, navigation bar and banner updates.
     */
    private val coloringListeners: MutableList<((AppColoring) -> Unit)> = ArrayList()

    //region Injected properties
    @Inject
    protected lateinit var injector: DispatchingAndroidInjector<Any>
    @Inject
    protected lateinit var viewModelInjector: ViewModelInjector
    @Inject
    protected lateinit var viewModelFactory: ViewModelFactory
    @Inject
    protected lateinit var appColoringManager: ColoringManager
    @Inject
    protected lateinit var analytics: FirebaseAnalytics
    @Inject
    protected lateinit var accessRepository: AuthRepository
    @Inject
    lateinit var coreUINavigator: AppNavigator
    @Inject
    lateinit var config: Config
    //endregion

    private var dialog: SwipeDismissBanner? = null
    /**
     * Kept so that a new navigation bar animation can cancel one still running; the status bar
     * animation is not kept this way.
     */
    private var navigationBarAnimator: ValueAnimator? = null

    /**
     * Subclasses override this to expose their toolbar; while it is null, title coloring is
     * skipped.
     */
    open val toolbar: Toolbar?
        get() = null
    /**
     * The setter applies the color at once, adjusted by the coloring manager; null leaves the
     * toolbar as it is, and onColoringChanged then falls back to the theme's text color.
     */
    protected var toolbarTextColor: Int? = null
        set(color) {
            field = color
            if (color != null) {
                toolbar?.setTitleTextColor(appColoringManager.adjustColor(color))
            }
        }
    /**
     * When set, this overrides the theme text color for menu icons in onPrepareOptionsMenu.
     */
    private var menuIconColor: Int? = null
    private val disposables = CompositeDisposable()

    protected open val screenName: String
        get() = javaClass.simpleName

    /**
     * Set when registration opens a web page, so the toast appears once the user comes back and
     * onResume runs.
     */
    private var pendingLoginMessage: Boolean = false

    /**
     * Built on first access and injected by viewModelInjector before it is returned; the first
     * access is in onCreate after AndroidInjection.inject, because before that the lateinit
     * injector would throw.
     */
    protected val viewModel: VM by lazy {
        createViewModel().also {
            viewModelInjector.inject(it)
        }
    }

    /**
     * Assigned by dispatchState just before renderState; reading it before the first state arrives
     * throws, so check hasState first.
     */
    protected lateinit var state: S

    protected val hasState: Boolean
        get() = ::state.isInitialized

    /**
     * Lazy, so coreUINavigator is already injected by the time it is first used.
     */
    protected val notificationNavigator: NotificationNavigator by lazy {
        NotificationNavigator(this, coreUINavigator)
    }

    override fun getColoring2(): AppColoring = appColoringManager.getColoring()

    /**
     * Each call adds another entry, so registering the same listener twice makes it run twice per
     * coloring change.
     */
    override fun setColoringListener(listener: (AppColoring) -> Unit) {
        coloringListeners.add(listener)
    }

    /**
     * Detaching the listener after dismiss stops any later callback from it, such as a replacement
     * queued by showDialog, and then the reference is dropped.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog?.onDismissListener = null
        dialog = null
    }

    fun showDialog(
        title: String,
        message: String?,
        onClickListener: View.OnClickListener?,
        buttonText: String?,
        buttonAction: View.OnClickListener?,
        autoDismiss: Long,
        cancelAction: View.OnClickListener?,
        cancelText: String?
    ) {
        // A local copy lets the nullable mutable property be checked and used as one value.
        val d = dialog
        if (d == null) {
            showDialogOnUiThread(
                title = title,
                message = message,
                onClickListener = onClickListener,
                buttonText = buttonText,
                buttonAction = buttonAction,
                autoDismiss = autoDismiss,
                cancelAction = cancelAction,
                cancelText = cancelText
            )
        } else {
            // This replaces the banner's own listener, so the new banner is built only after the
            // old one reports its dismissal and two banners never overlap.
            d.onDismissListener = {
                // Show the new banner once the current one is gone
                dialog = null
                showDialogOnUiThread(
                    title,
                    message,
                    onClickListener,
                    buttonText,
                    buttonAction,
                    autoDismiss,
                    cancelAction,
                    cancelText
                )
            }
            d.dismiss()
        }
    }

    private fun showDialogOnUiThread(
        title: String,
        message: String?,
        onClickListener: View.OnClickListener?,
        buttonText: String?,
        buttonAction: View.OnClickListener?,
        autoDismiss: Long,
        cancelAction: View.OnClickListener?,
        cancelText: String?
    ) {
        // Creation is posted to the UI thread, so callers on any thread can request a banner.
        runOnUiThread {
            val d = SwipeDismissBanner.create(
                context = this@BaseMvvmActivity,
                title = title,
                message = message,
                clickListener = onClickListener,
                buttonText = buttonText,
                buttonListener = buttonAction,
                autoDismissMs = autoDismiss,
                secondaryButtonListener = cancelAction,
                secondaryButtonText = cancelText
            )
            d.apply {
                applyColoring(appColoringManager.getColoring())
                show()
                // Clears the reference when this banner is dismissed on its own, for example by a
                // swipe or a timeout; showDialog overwrites this listener when it queues a
                // replacement.
                onDismissListener = { dialog = null }
            }
            dialog = d
        }
    }

    /**
     * Returns the same disposable so it can be chained with also; everything added here is
     * disposed in onDestroy.
     */
    protected fun trackDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /**
     * An explicit toolbarTextColor wins over the theme text color, menu icons take the primary
     * color, and the navigation bar animates to the primary color.
     */
    protected open fun onColoringChanged(coloring: AppColoring) {
        val textColorWithFallback = toolbarTextColor ?: coloring.textColor
        setMenuIconColor(coloring.primaryColor)
        invalidateOptionsMenu()
        toolbar?.run {
            setTitleTextColor(appColoringManager.adjustColor(textColorWithFallback))
        }
        animateNavigationBarColor(coloring.primaryColor)

        dialog?.applyColoring(coloring)
        coloringListeners.forEach { it(coloring) }
    }

    override fun attachBaseContext(newBase: Context?) {
        newBase ?: return
        // The application must implement SetupProvider and return non-null settings; otherwise the
        // cast or the non-null assertion throws before the activity has a base context.
        super.attachBaseContext((newBase.applicationContext as SetupProvider).getAppSettings()!!.withAppLanguage(newBase))
    }

    /**
     * Stored data is cleared first; removeAllApps true opens the settings screen, false opens the
     * profile screen.
     */
    protected open fun onLoggedOut(removeAllApps: Boolean) {
        accessRepository.clearAllData()
        if (removeAllApps) {
            startActivity(coreUINavigator.createSettingsIntent(this))
        } else {
            startActivity(coreUINavigator.createProfileIntent(this))
        }
    }

    open fun onNotificationReceived(notification: Notification): Boolean {
        Logger.info("Activity [${javaClass.simpleName}] received new notification: $notification")

        // Returning false tells the caller that the notification was not shown, because banners
        // are only shown while resumed.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.error("Activity is not resumed, ignoring notification: $notification")
            return false
        }

        // An IncomingVideoNotification stays up until acted on (autoDismiss -1) and has join and
        // decline buttons; any other notification auto-dismisses after 3000 ms and only reacts to
        // a tap on its body.
        val isStagedNotification = notification is IncomingVideoNotification
        val autoDismiss = if (isStagedNotification) -1L else 3000L
        val buttonText = if (isStagedNotification) getString(StringIds.notification_join) else null
        val buttonAction = if (isStagedNotification) View.OnClickListener { onNotificationSelected(notification) } else null
        val cancelAction = if (isStagedNotification) View.OnClickListener { dismissDialog() } else null
        val cancelText = if (isStagedNotification) getString(StringIds.notification_decline) else null
        showDialog(notification.title, notification.message,
                View.OnClickListener { onNotificationSelected(notification) }, buttonText, buttonAction, autoDismiss, cancelAction, cancelText)
        return true
    }

    open fun onNotificationSelected(notification: Notification) {
        // Navigates first, then removes the banner.
        notificationNavigator.navigateToNotification(notification)
        dismissDialog()
    }

    override fun isInPictureInPictureMode(): Boolean {
        // Falls back to false without calling super on devices where picture-in-picture is not
        // supported.
        return if (isPictureInPictureSupported()) super.isInPictureInPictureMode() else false
    }

    /**
     * Request event registration if applicable
     * Returns true if registration is being handled. False otherwise.
     */
    fun requestRegistration(event: Event?): Boolean {
        if (event != null && !event.isAttending) {
            showRegistrationAlert(event)
            return true
        } else {
            return false
        }
    }

    /**
     * Request account login if applicable
     * Returns true if login is being handled. False otherwise.
     */
    fun requireLogin(message: String?): Boolean {
        // A logged-in session returns false and shows nothing; any other mode shows the login
        // dialog.
        if (viewModel.sessionMode == SessionMode.LOGGED_IN) return false
        showLoginAlert(message)
        return true
    }

    override fun onBackPressed() {
        // Back is swallowed when any fragment in the tree, nested ones included, reports
        // shouldRetainState true; no handler is called on that fragment.
        val handled = supportFragmentManager.fragments.any { hasBackHandlingFragment(it) }
        if (!handled) {
            super.onBackPressed()
        }
    }

    protected fun animateNavigationBarColor(color: Int, duration: Long = 250) {
        navigationBarAnimator?.cancel()
        // Starting from the window's current color lets an interrupted animation continue from
        // where it stopped rather than jump.
        navigationBarAnimator = ValueAnimator.ofArgb(window.navigationBarColor, color).apply {
            addUpdateListener { window.navigationBarColor = it.animatedValue as Int }
            this.duration = duration
            start()
        }
    }

    protected fun animateStatusBarColor(color: Int, duration: Long = 250) {
        // Not stored, so overlapping calls run side by side and each writes the status bar color.
        ValueAnimator.ofArgb(window.statusBarColor, color).apply {
            addUpdateListener { window.statusBarColor = it.animatedValue as Int }
            this.duration = duration
            start()
        }
    }

    private fun hasBackHandlingFragment(fragment: Fragment): Boolean {
        // Depth-first search: the fragment itself is checked first, then every child fragment
        // manager recursively.
        if ((fragment as? BaseStateFragment<*, *>)?.shouldRetainState() == true) return true
        return fragment.childFragmentManager.fragments.any { hasBackHandlingFragment(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate and before any lateinit field or the lazy
        // viewModel is used.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        analytics.setCurrentScreen(this, screenName, null)
        appColoringManager.coloringState.observe(this, ::onColoringChanged)
        viewModel.stateSubject.observe(this, ::dispatchState)
        viewModel.eventStateSubject.observe(this) { onError(it, null) }
        // firstElement reacts to the first logged-out signal only; the subscription is tracked so
        // it is disposed with the activity.
        accessRepository.observeLoggedOut()
                .firstElement()
                .subscribeBy(onSuccess = ::onLoggedOut).also(::trackDisposable)
    }

    override fun onDestroy() {
        // Disposed before super so that no subscriber runs after the activity starts being torn
        // down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A SearchView in the selected item gets its text recolored to the current theme text
        // color.
        if (item.actionView is SearchView)
            (item.actionView as SearchView).setSearchTextColor(
                appColoringManager.getColoring().textColor
            )

        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val prepared = super.onPrepareOptionsMenu(menu)
        // menuIconColor wins; otherwise icons use the theme text color, tinted with SRC_ATOP so
        // that only the icon's opaque pixels change color.
        val color = menuIconColor ?: appColoringManager.getColoring().textColor

        menu.forEach {
            val icon = it.icon
            icon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        }
        return prepared
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return injector
    }

    override fun onResume() {
        super.onResume()
        if (pendingLoginMessage) {
            // Cleared before the toast so it shows only once per web registration.
            pendingLoginMessage = false
            ViewUtils.showToast(this, StringIds.registration_web_message, Toast.LENGTH_LONG)
        }
    }

    protected fun setMenuIconColor(color: Int?) {
        this.menuIconColor = color
        invalidateOptionsMenu()
    }

    abstract fun createViewModel(): VM

    abstract fun renderState(state: S)

    fun showRegistrationAlert(event: Event?) {
        if (event == null) {
            ErrorLogger.log("MvvmActivity can't request event registration because event data is null.")
            return
        }
        // Read before the dialog is built so the click listener uses this value.
        val registrationUrl = event.registrationUrl

        val registrationMessage = getString(
                if (event.isAdmin) StringIds.registration_alert_admin_message else StringIds.registration_alert_message
        )
        val actionText = getString(if (event.isAdmin) StringIds.registration_alert_admin_action else StringIds.common_register)
        val dialog = ActionDialogFragment.newInstance(
            getString(StringIds.registration_alert_title), registrationMessage, actionText
        ).apply {
            // Precedence: admins join as admin, open events are joined directly, otherwise a
            // registration URL opens in a web view with the toast pending, and with no URL the
            // main screen opens.
            setActionListener {
                if (event.isAdmin) {
                    viewModel.joinEventAsAdmin(event.id)
                } else if (event.canRegister) {
                    viewModel.joinPublicEvent(event.id)
                } else if (registrationUrl != null) {
                    pendingLoginMessage = true
                    this@BaseMvvmActivity.startActivity(WebViewActivity.createIntent(this@BaseMvvmActivity, registrationUrl, null))
                } else {
                    this@BaseMvvmActivity.startActivity(coreUINavigator.createMainIntent(this@BaseMvvmActivity))
                }
                Unit.consume()
            }
        }

        dialog.show(supportFragmentManager, null)
    }

    fun showLoginAlert(message: String?) {
        val dialog = ActionDialogFragment.newInstance(
            getString(StringIds.login_alert_title),
            getString(StringIds.login_alert_description),
            getString(StringIds.common_login)
        ).apply {
            setActionListener {
                // The login message is passed along with the config and the flag true.
                this@BaseMvvmActivity.startActivity(
                    coreUINavigator.createDetailIntent(
                        this@BaseMvvmActivity,
                        config,
                        message,
                        true
                    )
                )
            }
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Only these two exception types lead to a dialog, and all others are ignored; calls from
     * onCreate pass a null message.
     */
    fun onError(exception: AppException, message: String?) {
        when (exception) {
            is WrappedException -> showLoginAlert(message)
            is NotEventMemberException -> showRegistrationAlert(exception.event)
        }
    }

    private fun dispatchState(state: S) {
        Logger.info("Rendering state: $state")

        // If the state is of type ViewState and it has an error, show it as a toast.
        val errorMessage = (state as? ViewState)?.errorMessage
        // The error toast comes first, but the state is still stored and rendered.
        if (errorMessage != null)
            showErrorMessage(errorMessage)

        this.state = state
        renderState(state)
    }

    /**
     * Open so subclasses can show errors some other way than a toast.
     */
    open fun showErrorMessage(errorMessage: String) {
        ViewUtils.showErrorToast(this, errorMessage)
    }
}
