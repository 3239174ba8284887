/*
 * Shows a full-screen splash and picks the next screen from the sign-in state. It waits
 * SPLASH_MILLIS, starts that screen and finishes itself, so Back does not return here. Each time
 * the activity is created, it clears the alreadyLaunchedSingleCommunity flag.
 */
package com.dravono.apps.android.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.SimpleBaseActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import javax.inject.Inject
import app.navigation.ConfigInitializer
import app.logging.ErrorLogger

class SplashActivity : SimpleBaseActivity() {

    private companion object {
        const val SPLASH_MILLIS = 400L
    }

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var dataPreloader: ConfigInitializer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        hideSystemUi()
        launchNextScreen()
        // This runs before the delayed start, so the flag is already false when the next screen
        // opens.
        preferencesManager.alreadyLaunchedSingleCommunity = false
    }

    override fun onLoggedOut(silent: Boolean) {
        // Nothing to do in this activity
    }

    private fun hideSystemUi() {
        val rootView = window.decorView
        // Hide the nav bar and status bar
        rootView.systemUiVisibility = (SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_FULLSCREEN)
    }

    private fun launchNextScreen() {
        // A signed-in user whose selfUser is null does not match the first case. That user goes on
        // to the guest check and otherwise to the welcome screen.
        val nextIntent: Intent = accessRepository.selfUser.let {
            when {
                accessRepository.isLoggedIn() && it != null -> {
                    // Config preloading and setting the user on the logger and analytics happen
                    // only for a signed-in user, not for guests.
                    dataPreloader.initialize()
                    ErrorLogger.setUser(it.userId)
                    analytics.setUserId(it.userId)
                    MainActivity.createIntent(this)
                }
                accessRepository.isGuestMode() ->
                    MainActivity.createIntent(this)
                else ->
                    WelcomeActivity.createIntent(this)
            }
        }
        // The target is chosen now, and only the start is delayed by 400 ms. A Handler made with
        // no arguments here posts to the main thread's looper.
        Handler().postDelayed({ openNextScreen(this, nextIntent) }, SPLASH_MILLIS)
    }

    private fun openNextScreen(activity: SplashActivity, nextIntent: Intent) {
        activity.startActivity(nextIntent)
        activity.finish()
    }
}
