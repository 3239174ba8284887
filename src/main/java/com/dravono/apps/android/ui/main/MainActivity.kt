/*
 * Hosts the main screen, with a bottom navigation bar whose tabs drive the navigation controller.
 * onCreate starts the view model, preloads config, checks for an app update and subscribes to the
 * masked-profile stream, with each subscription passed to trackDisposable. It also creates the
 * three badges that renderState and the profile observer later update. Tab selection, tab
 * reselection and back presses all go through navigateTo, which uses the shared navOptions and can
 * clear the selected event or community first. A destination listener keeps the checked tab in
 * sync with wherever navigation lands.
 */
package com.dravono.apps.android.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.transition.TransitionManager
import app.coloring.AppColoring
import app.imagepicker.withAlpha
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.databinding.ActivityMainBinding
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.termsandconditions.TermsAndConditionsActivity
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.MessageHandler
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.ToolbarLessNavActivity
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.feature.people.person.MaskedPersonHolder
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.logging.Logger
import notification.Notification
import notification.PushNotification
import app.navigation.ConfigInitializer
import scheduler.SchedulerProvider
import update.AppUpdateManager
import utils.exhaustive
import com.dravono.apps.core.ui.web.web.WebFragment as WebPageFragment

class MainActivity : ToolbarLessNavActivity<MainViewState, MainViewModel>(), MessageListener, MessageHandler {

    companion object {

        /**
         * Extra read by destinationExtra; a null or missing destination reads back as 0, which
         * means no initial navigation.
         */
        private const val DESTINATION_KEY = "key_destination"

        /**
         * The flags clear any existing task, so this activity starts fresh as its root.
         */
        fun createIntent(context: Context, destinationId: Int? = null): Intent {
            return Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(DESTINATION_KEY, destinationId)
        }

        /**
         * Explicit component plus a data uri, so only this activity receives the view intent.
         */
        fun createViewIntent(context: Context, uri: Uri): Intent {
            return Intent(Intent.ACTION_VIEW, uri, context, MainActivity::class.java)
        }
    }

    override val navGraphId = R.navigation.nav_main

    private val binding by ActivityViewBindingDelegate(this, ActivityMainBinding::inflate)

    @Inject
    lateinit var dataPreloader: ConfigInitializer

    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var maskedPersonCommunicator: MaskedPersonHolder

    /**
     * These four destinations count as top level, so no up arrow shows on them. There is no
     * drawer, and the fallback returns false so onSupportNavigateUp can fall through to super.
     */
    private val appBarConfiguration = AppBarConfiguration.Builder(
        setOf(
            R.id.communityListFragment,
            R.id.chatListFragment,
            R.id.notificationsFragment,
            R.id.meFragment
        )
    )
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()

    private val destinationExtra: Int by lazy {
        intent.getIntExtra(DESTINATION_KEY, 0)
    }

    /**
     * The listener is added after the optional initial navigate, so the checked tab reflects
     * wherever that navigation ended.
     */
    override fun markInitialized() {
        super.markInitialized()

        setupBottomNav()

        if (destinationExtra != 0) {
            navController.navigate(destinationExtra)
        }

        // Keeps the bottom navigation selection in sync with the current destination
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(destination)
        }
    }

    override fun onToolbarChanged(toolbar: Toolbar?) {
        super.onToolbarChanged(toolbar)
        // Rebinds the new toolbar to the nav controller so its title and up arrow follow
        // appBarConfiguration.
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun createViewModel(): MainViewModel {
        return ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Assigned in onCreate; renderState and the masked-profile observer write to them.
     */
    private lateinit var chatBadge: BadgeDrawable
    private lateinit var notificationBadge: BadgeDrawable
    private lateinit var profileBadge: BadgeDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.start()
        dataPreloader.initialize()

        // onComplete means no update was found and onSuccess carries the update info; both only
        // log.
        appUpdateManager.requestUpdate(this)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onUpdateRequestError,
                onComplete = ::onNoUpdateAvailable,
                onSuccess = ::onUpdateInstalled
            )
            .also(::trackDisposable)

        // The profile badge shows only while the emitted value is a ProfileMask.
        maskedPersonCommunicator.maskedPerson
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onError = { Logger.error(it, "Error getting the masked profile!") },
                onNext = { profileBadge.isVisible = it is ProfileMask }
            )
            .also(::trackDisposable)

        binding.bottomNavigationView.setOnItemSelectedListener(::onNavItemSelected)
        binding.bottomNavigationView.setOnItemReselectedListener(::onNavItemReselected)
        profileBadge = binding.bottomNavigationView.getOrCreateBadge(R.id.actionSettings)
        chatBadge = binding.bottomNavigationView.getOrCreateBadge(R.id.actionChat)
        notificationBadge = binding.bottomNavigationView.getOrCreateBadge(R.id.actionNotifications)
        // Hidden until the masked-profile stream reports a mask.
        profileBadge.isVisible = false
        viewModel.termsState.observe(this, ::handleTermsState)
    }

    override fun onMessage(title: String) {
        toolbar?.title = title
    }

    /**
     * Returns false, meaning unhandled, when the current fragment is not a MessageHandler.
     */
    override fun handleMessage(universalLink: String): Boolean {
        val currentFragment = getCurrentFragment() as? MessageHandler
            ?: return false

        return currentFragment.handleMessage(universalLink)
    }

    /**
     * Takes the last fragment in the activity, then the last BaseStateFragment among its children;
     * null if either list is empty.
     */
    private fun getCurrentFragment(): BaseStateFragment<*, *>? {
        return (supportFragmentManager.fragments.lastOrNull())
            ?.childFragmentManager?.fragments
            ?.filterIsInstance<BaseStateFragment<*, *>>()
            ?.lastOrNull()
    }

    /**
     * exhaustive turns the when into an expression, so a new MainNavigationEvent subtype must be
     * handled here.
     */
    private fun handleTermsState(state: MainNavigationEvent) {
        when (state) {
            is MainNavigationEvent.TermsRequired -> {
                startActivity(
                    TermsAndConditionsActivity.newIntent(this)
                )
            }
        }.exhaustive
    }

    /**
     * A count of 0 hides the badge; for example, 3 unread chats shows a chat badge reading 3.
     */
    override fun renderState(state: MainViewState) {
        val notifyCount = state.notificationCount
        notificationBadge.number = notifyCount
        notificationBadge.isVisible = notifyCount != 0

        val unreadChatsCount = state.unreadChatsCount
        chatBadge.number = unreadChatsCount
        chatBadge.isVisible = unreadChatsCount != 0
    }

    private fun setupBottomNav() {
        binding.bottomNavigationView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_UNLABELED
        binding.bottomNavigationView.isItemHorizontalTranslationEnabled = false
    }

    private fun onNoUpdateAvailable() {
        Logger.debug("App update availability report: NO UPDATE AVAILABLE")
    }

    private fun onUpdateInstalled(updateInfo: AppUpdateInfo) {
        Logger.debug("App update availability report: INSTALLED UPDATE, CODE:" + updateInfo.availableVersionCode())
    }

    private fun onUpdateRequestError(it: Throwable) {
        Logger.error(it, "App update availability report: ERROR CHECKING FOR APP UPDATES")
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        TransitionManager.beginDelayedTransition(binding.root)
        applyNavColors(coloring)
    }

    private fun applyNavColors(appColoring: AppColoring) {
        val primary = appColoring.primaryColor
        // Unchecked icons use the primary color with alpha 127.
        val secondary = primary.withAlpha(127)
        // The first matching state wins, so the empty fallback set must stay last.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(primary, secondary)
        val colorStateList = ColorStateList(states, colors)
        binding.bottomNavigationView.itemIconTintList = colorStateList
    }

    override fun onNotificationSelected(notification: Notification) {
        // A push notification without a deep link has nowhere to go, so only the dialog is closed.
        if (notification is PushNotification && notification.deepLink == null) {
            // don't forward
            dismissDialog()
            return
        }
        super.onNotificationSelected(notification)
    }

    private fun onNavItemSelected(item: MenuItem): Boolean {
        // An unknown menu item maps to 0, navigate throws, and the false result leaves the item
        // unselected.
        val destinationId = MainTab.fromMenuActionId(item.itemId)?.navigationId ?: 0
        return destinationId.navigateTo(isRootTarget = false)
    }

    /**
     * Reselection acts only when the current destination is not itself a tab root; it then returns
     * to the root of the tab that contains it.
     */
    private fun onNavItemReselected(menuItem: MenuItem) {
        val newDestinationId = navController.currentDestination?.id
        val currentTab = navController.currentDestination
            ?.let { MainTab.fromDestinationId(it.resolveTopLevelId()) }
            ?: return
        val newTab = newDestinationId?.let { MainTab.fromDestinationId(it) }
        if (newTab == null) currentTab.navigationId.navigateTo(isRootTarget = true)
    }

    /**
     * Returns true once navigation runs; an IllegalArgumentException, such as from an unknown
     * destination id, yields false.
     */
    private fun Int.navigateTo(isRootTarget: Boolean): Boolean {
        return try {
            val newEventId = viewModel.eventsRepository.getSelectedCommunityId()
            val newSelectedEventId = viewModel.eventsRepository.getSelectedEventId()
            // Only for the community graph when reached as a root target, from reselection or from
            // back inside the home tab. A selected event is cleared; the community is cleared only
            // when the event branch yields null.
            if (this == R.id.nav_community && isRootTarget) {
                // Clears the selected event first, otherwise the selected community
                newSelectedEventId?.let { viewModel.eventsRepository.setSelectedEvent(null) }
                    ?: newEventId?.let { viewModel.eventsRepository.setSelectedCommunity(null) }
            }
            // navOptions pops back to HOME, keeping it, and launches single top. So tabs never
            // stack on one another, and re-entering the current destination does not duplicate it.
            navController.navigate(this, null, navOptions.build())
            true
        } catch (_: IllegalArgumentException) {
            false
        }
    }

    // Start destination of the closest parent graph that belongs to a tab, or the destination's own id
    private fun NavDestination.resolveTopLevelId(): Int {
        var parent = this.parent
        while (parent != null) {
            // For example, a detail screen inside a nested graph whose start destination is a tab
            // root resolves to that root's id.
            if (MainTab.fromDestinationId(parent.startDestinationId) != null) {
                return parent.startDestinationId
            }
            parent = parent.parent
        }
        return this.id
    }

    private fun onDestinationChanged(destination: NavDestination) {
        // Destinations outside every tab leave the checked item unchanged.
        val tab = MainTab.fromDestinationId(destination.resolveTopLevelId())
            ?: return

        // Only sets the checked state; it does not call navigateTo again.
        binding.bottomNavigationView.menu.findItem(tab.menuActionId).isChecked = true
    }

    /**
     * Kept as a builder and built on each navigateTo call.
     */
    private val navOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        .setPopUpTo(MainTab.HOME.destinationId, false)

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to super when navigateUp finds nothing to pop, since the fallback listener
        // returns false.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Order of checks: web history first, then default back for screens outside the tab roots and
     * the home tab, then finish or go to the community graph.
     */
    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()

        // Forward back press to the web fragment if applicable
        (currentFragment as? WebPageFragment)?.let { webFragment ->
            if (webFragment.canGoBack2()) {
                webFragment.goBack2()
                return
            }
        }

        val currentDestination = navController.currentDestination
        val isNotHomeTab = currentDestination == null ||
            MainTab.fromDestinationId(currentDestination.resolveTopLevelId()) != MainTab.HOME

        // Default back applies only when the destination is not a tab root and is not inside the
        // home tab.
        if (currentDestination?.let { MainTab.fromDestinationId(it.id) } == null && isNotHomeTab) {
            return super.onBackPressed()
        }
        // At the home root, back finishes the activity.
        if (MainTab.HOME.destinationId == navController.currentDestination?.id) {
            finishAfterTransition()
        } else {
            // From another tab's root, isRootTarget is false and nothing is cleared. From deeper
            // inside the home tab it is true, so the selected event or community is cleared before
            // navigating.
            R.id.nav_community.navigateTo(!isNotHomeTab)
        }
    }
}
