/*
 * Loads one owned channel's members and removes the signed-in user from it on request, posting
 * each result as a GroupChatDetailsViewState. loadChannel posts two shimmer placeholders, then
 * maps the repository's channel into members while recording which channel-user entry belongs to
 * the current account. leaveGroup needs that recorded id, so it does nothing until channel details
 * have arrived.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import app.chat2.Account
import app.logging.Logger
import reactive.asObservable
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.android.chatapi.OwnedChannelDetailsQuery
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.feature.chat.AccountCommunicator
import io.reactivex.rxjava3.kotlin.subscribeBy

class GroupChatDetailsViewModel(
        private val chatsRepository: ChatRepository,
        private val chatAccountCommunicator: AccountCommunicator
) : BaseEventViewModel<GroupChatDetailsViewState>() {

    lateinit var channelId: String
        private set

    /**
     * Emits only the value 2 after a completed leave; the fragment ignores the value and reacts
     * only to the event.
     */
    private val onLeaveActionRelay = PublishRelay.create<Int>()
    val onLeaveAction get() = onLeaveActionRelay.asObservable()

    /**
     * Set when a channel user's id matches the account id; stays null if no entry matches.
     */
    private var currentChannelUserId: String? = null

    fun setChannel(channelId: String) {
        this.channelId = channelId
    }

    fun loadChannel() {
        clearDisposables()
        // A new state instance also resets the leave flag and the title to their defaults while
        // loading.
        postState(state = GroupChatDetailsViewState(members = listOf(LoadingItem, LoadingItem)))
        chatsRepository.ownedChannel(channelId = channelId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onError, onNext = ::onChannelDetails)
            .addTo()
    }

    fun leaveGroup() {
        // Returns silently before details load, so no loading state is posted in that case.
        val channelUserId = currentChannelUserId ?: return
        postState(state = state.copy(isLoading = true))
        chatsRepository.removeChannelUser(channelUserId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onError, onComplete = {
                postState(state = state.copy(isLoading = false))
                onLeaveActionRelay.accept(2)
            })
            .addTo()
    }

    private fun onChannelDetails(channel: OwnedChannelDetailsQuery.OwnedChannel) {
        var isCurrentUserModerator = false
        val members = channel.channelUsers
            .map {
                if (it.user.fragments.userFragment.id == chatAccountCommunicator.getAccount()?.id) {
                    // This is recorded even when fromUser below returns null and the row is
                    // dropped.
                    currentChannelUserId = it.id
                    isCurrentUserModerator = it.isChannelAdmin
                }

                val participant = Account.fromUser(it.user.fragments.userFragment)
                if (participant != null) {
                    // isSelfUserModerator is always false here.
                    ParticipantExtended(participant, it.isChannelAdmin, false)
                } else null
            }.filterNotNull()

        val moderatorsCount = members.count { it.isModerator }
        // The count covers only the mapped members; for example, with the user as the sole
        // moderator, 1 > 1 is false and the user is a moderator, so leaving is blocked, while any
        // second moderator or a non-moderator user enables it.
        val shouldEnabledLeaveButton = moderatorsCount > 1 || !isCurrentUserModerator

        postState(state = GroupChatDetailsViewState(
                members = members,
                isLeaveButtonEnabled = shouldEnabledLeaveButton,
                title = channel.name
        ))
    }

    private fun onError(error: Throwable) {
        Logger.d(error, "Error while sending the request")
        val errorMessage = this.exceptionHandler.getErrorMessage(error)
        // filterIsInstance drops the loading placeholders, and the fresh state resets isLoading,
        // the leave flag and the title to their defaults.
        postState(GroupChatDetailsViewState(members = state.members.filterIsInstance<ParticipantExtended>(), errorMessage = errorMessage))
    }

}
