package app.common2

import android.content.Context
import android.content.Intent
import app.navigation3.DetailIntentFactory

/**
 * Intents for the top-level screens. It also inherits createDetailIntent from DetailIntentFactory.
 */
interface AppNavigator : DetailIntentFactory {
    fun createMainIntent(context: Context): Intent
    fun createProfileIntent(context: Context): Intent
    fun createEventIntent(
        context: Context, 
        communityId: String, 
        eventId: String?, 
        eventName: String, 
        launchLoginPage: Boolean
    ): Intent
    fun createWebIntent(context: Context, communityId: String): Intent
    fun createSettingsIntent(context: Context): Intent
}
