/*
 * Turns a notification into an activity launch from the host activity. A push notification opens a
 * web intent for its deep link, and an incoming video notification opens an event intent built
 * from the caller's id and display name. Both intents are built with the application context.
 */
package com.dravono.apps.core.ui.base

import app.common2.AppNavigator
import android.app.Activity as HostActivity
import notification.IncomingVideoNotification
import notification.Notification
import notification.PushNotification

class NotificationNavigator(
        private val hostActivity: HostActivity,
        private val coreUINavigator: AppNavigator
) {
    private val defaultDeepLink = "exampleapp://notifications/message"

    fun navigateToNotification(notification: Notification): Boolean  = when(notification) {
        is PushNotification -> {
            // A push notification whose deepLink is null uses defaultDeepLink instead.
            val deepLink = notification.deepLink ?: defaultDeepLink
            val intentToNavigate = coreUINavigator.createWebIntent(hostActivity.applicationContext, deepLink)

            hostActivity.startActivity(intentToNavigate)
            // Each handled notification type returns true once its activity has been started.
            true
        }
        is IncomingVideoNotification -> {
            val intentToNavigate = coreUINavigator.createEventIntent(
                    hostActivity.applicationContext,
                    notification.callerId,
                    null,
                    notification.callerDisplayName,
                    true
            )
            hostActivity.startActivity(intentToNavigate)
            true
        }
    }

}
