/*
 * Turns incoming Firebase push messages into PushNotification objects and hands them to the
 * injected PushNotificationManager, which shows them in app or as a system notification. Each
 * field is read from the message's data map, with fallbacks when a key is missing.
 */
package com.dravono.apps.android.notification

import dagger.android.AndroidInjection
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dravono.apps.android.gulfood.R
import java.util.UUID
import app.logging.Logger
import notification.PushNotification

class FirebaseService : FirebaseMessagingService() {

    lateinit var notificationManager : PushNotificationManager

    override fun onCreate()
    {
        // Injection runs before super.onCreate so that notificationManager is set before
        // onMessageReceived reads it; reading the lateinit field unset would throw.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Logger.info("Received firebase push message: $message")
        // Transform the messages to PushNotification objects
        val id = message.data["id"] ?: UUID.randomUUID().toString()
        // The title falls back from "title" to "mp_title" to the default string, so data holding
        // only mp_title uses that value.
        val title =
            message.data["title"] ?: message.data["mp_title"] ?: getString(R.string.notification_default_title)
        val body = message.data["message"] ?: message.data["mp_message"] ?: getString(R.string.notification_default_message)
        // A missing id gets a random UUID; PushNotificationManager hashes this id for both the
        // system notification id and the pending intent request code.
        val notification = PushNotification(
            id = id,
            title = title,
            message = body,
            icon = message.data["icon"],
            deepLink = message.data["dplk"]
        )
        // Send the notification to the manager
        notificationManager.onNotificationReceived(notification)
    }

    private companion object
}
