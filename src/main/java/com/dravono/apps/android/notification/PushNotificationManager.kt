package com.dravono.apps.android.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import appstate.AppStateManager
import com.bumptech.glide.Glide
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.data.NotificationRepository
import app.logging.Logger
import notification.PushNotification
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import scheduler.SchedulerProvider
import app.imagepicker.getColorCompat

/**
 * Shows each push either in-app, when the app is in the foreground, or as a system notification.
 * For a system notification it fetches the icon first when one is given.
 */
class PushNotificationManager(
    private val context: Context,
    private val appStateManager: AppStateManager,
    private val notificationRepository: NotificationRepository,
    private val inAppNotificationManager: InAppNotificationManager,
    private val schedulerProvider: SchedulerProvider,
    ) {

    private val glide = Glide.get(context)
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    /**
     * Loads the icon with glide and show the notification
     */
    private fun loadIconAndShow(notification: PushNotification)
    {
        // The icon is requested at 200 by 200 pixels.
        val future = glide.requestManagerRetriever
            .get(glide.context)
            .asBitmap()
            .load(notification.icon)
            .submit(200, 200)
        // Both outcomes post the notification, so a failed icon load never drops it; only the
        // large icon is missing.
        Single.fromFuture(future)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
            onError = {
                Logger.error(it, "Error fetching notification icon. Will use default one.")
                // We simply show the notification with the default icon
                showNotificationWithIcon(notification, null)
            },
            onSuccess = {
                // We have the bitmap, we can show the notification with it
                showNotificationWithIcon(notification, it)
            }
        )

    }


    /**
     * Creates and shows the notification
     */
    private fun showNotificationWithIcon(notification: PushNotification, bitmap: Bitmap? = null)
    {
        // Build the notification content
        val builder = NotificationCompat.Builder(context, "Dravono")
        // A missing deep link gives a null data URI. The intent still opens MainActivity through
        // the explicit component set below.
        val uri = notification.deepLink?.let { Uri.parse(it) }

        // Create an intent to launch the main activity
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP reuses an
        // existing MainActivity and finishes the activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("notification_id", notification.id)
        intent.component = ComponentName(context, MainActivity::class.java)

        builder.setAutoCancel(true)
        builder.setColor(context.getColorCompat(R.color.theme_primary))
        // FLAG_IMMUTABLE is given because Android 12 and later require an explicit mutability
        // flag.
        builder.setContentIntent(PendingIntent.getActivity(context, notification.id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT
                or PendingIntent.FLAG_IMMUTABLE
        ))
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentTitle(notification.title)
        builder.setContentText(notification.message)
        builder.setStyle(NotificationCompat.BigTextStyle(builder).bigText(notification.message))
        // Set the default notification sound
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)?.let { builder.setSound(it) }

        // If we have an icon, we set it as large icon
        bitmap?.let { builder.setLargeIcon(bitmap) }

        // Create the channel if we need to (8+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "Dravono" must match the builder's id. Re-creating an existing
            // channel keeps the user's settings, so running this for every notification changes
            // nothing after the first.
            notificationManager.createNotificationChannel(
                NotificationChannel("Dravono",
                    "Eventline",
                    NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Show the notification
        notificationManager.notify(notification.id.hashCode(), builder.build())
    }


    /**
     * The unseen count is always refreshed first. The push then takes exactly one of three paths:
     * in-app, system notification without an icon, or icon fetch.
     */
    fun onNotificationReceived(notification: PushNotification) {
        Logger.info("Received: $notification")
        // We start by refreshing our notification count
        notificationRepository.refreshUnseenCount()
        // Now if the app is in foreground, we show a in-app notification instead
        if (appStateManager.isAppInForeground())
        {
            // No system notification is posted in the foreground. If the top activity is not a
            // BaseMvvmActivity, the push is not shown at all.
            inAppNotificationManager.showNotification(notification)
            return
        }
        // Let's check if we have something to fetch online
        if (notification.icon == null)
        {
            // We will simply show the notification with the default icon
            showNotificationWithIcon(notification)
            return
        }
        // We will try to load our icon and show the notification
        loadIconAndShow(notification)
    }

    companion object

}
