package com.dravono.apps.android.notification

import android.os.Handler
import android.os.Looper
import appstate.AppStateManager
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import notification.IncomingVideoNotification
import notification.PushNotification
import io.reactivex.rxjava3.kotlin.subscribeBy
import rxextensions.retryAfter
import scheduler.SchedulerProvider

/**
 * Displays an in app notification when it thinks we have to. This will listen to various events
 * and show a notification in the current activity in that case.
 */
class InAppNotificationManager(
    chatsRepository: ChatRepository,
    private val appStateManager: AppStateManager,
    schedulerProvider: SchedulerProvider,
) {

    /**
     * Subscribed once, in the constructor, so room notifications flow for as long as this instance
     * exists. An error goes through retryAfter with 3000L rather than ending here.
     */
    init {
        chatsRepository.observeVideoCallRooms()
            .subscribeOn(schedulerProvider.ioScheduler)
            .retryAfter(3000L, "Error observing video call rooms!")
            .subscribeBy(onNext = this::onVideoCallRoomCreated)

    }


    /**
     * Shows a notification in app. This only works if there's a current activity.
     * If that's not the case, this will do nothing
     */
    fun showNotification(notification: PushNotification) {
        // We make sure we actually have a current activity
        val currentActivity = getTopActivity() ?: return
        // We make sure to post this from the main thread
        Handler(Looper.getMainLooper()).post { currentActivity.onNotificationReceived(notification) }
    }

    /**
     * Shows a video call room notification in the current activity
     */
    private fun onVideoCallRoomCreated(room: VideoCallRoom) {
        // Same, we make sure we have a current activity
        val currentActivity = getTopActivity() ?: return
        // A room missing any link of this creator chain is dropped silently, and no notification
        // is shown.
        val user = room
            .createdBy
            ?.user
            ?.fragments
            ?.userFragment
            ?.externalRessource
            ?.fragments
            ?.externalUser ?: return
        // Like showNotification, this call is posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            currentActivity.onNotificationReceived(
                IncomingVideoNotification(
                    res = currentActivity.resources,
                    callerId = user.id,
                    callerDisplayName = user.displayName,
                )
            )
        }
    }

    /**
     * Returns the top activity if it exists (there's an active one and this is an instance of [BaseMvvmActivity])
     */
    private fun getTopActivity(): BaseMvvmActivity<*, *>? {
        // With as?, no activity or any activity that is not a BaseMvvmActivity yields null, and
        // callers return without showing anything.
        return appStateManager.currentActivity() as? BaseMvvmActivity<*, *>
    }

}
