/*
 * Everything starts from start(). The unseen notification count is observed for every user, while
 * push token registration, the unread chat count and the terms check run only with a session. Both
 * counts are merged into one cached MainViewState, so each update keeps the other count. Each call
 * to start() subscribes again.
 */
package com.dravono.apps.android.ui.main

import androidx.lifecycle.LiveData
import app.liveevent.SingleEventLiveData
import app.logging.Logger
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.NotificationRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Keeps the notification and unread chat counts of the bottom navigation, and asks for the terms
 * when the signed-in user has not agreed to them yet.
 */
class MainViewModel(
    private val notificationRepository: NotificationRepository,
    private val chatRepository: ChatRepository,
    private val authRepository: AuthRepository,
    private val contactRepository: ContactRepository
) : BaseEventViewModel<MainViewState>() {

    private val termsEvents = SingleEventLiveData<MainNavigationEvent>()

    val termsState: LiveData<MainNavigationEvent> = termsEvents

    /**
     * These are the last posted counts, starting at zero for both. Each update copies from them,
     * so a notification update keeps the chat count and the reverse.
     */
    private var counts = MainViewState()

    fun start() {
        notificationRepository.getUnseenCount()
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onError = { Logger.error(it, "Error observing the notification count") },
                onNext = { updateCounts(counts.copy(notificationCount = it)) }
            )
            .addTo()

        // Signed-out users get only the notification badge, because every step below needs a
        // session.
        if (!authRepository.isLoggedIn()) return

        authRepository.updateFcmToken()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { Logger.error(it, "Error registering the push token") })
            .addTo()

        chatRepository.observeUnreadCount()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onError = { Logger.error(it, "Error observing the unread chats count") },
                onNext = { updateCounts(counts.copy(unreadChatsCount = it)) }
            )
            .addTo()

        // Without a self user the terms check is skipped, even when signed in.
        val userId = authRepository.selfUser?.userId ?: return
        // TermsRequired is posted only when the response holds a self user whose termsAgreedOn is
        // null; other response shapes post nothing, and errors are only logged. The result is not
        // moved to the main thread, so postValue is used.
        contactRepository.getTermsAndConditionsState(userId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Logger.error(it, "Error getting the terms state") },
                onSuccess = { data ->
                    val self = data.core_user?.asCore_SelfUser ?: return@subscribeBy
                    if (self.termsAgreedOn == null) termsEvents.postValue(MainNavigationEvent.TermsRequired)
                }
            )
            .addTo()
    }

    /**
     * Both callers observe on the main scheduler, so counts is only read and replaced on that
     * thread.
     */
    private fun updateCounts(newCounts: MainViewState) {
        counts = newCounts
        postState(newCounts)
    }
}
