/*
 * Loads the public channels linked to one view and turns them into list rows for the conversations
 * screen. setup stores the view id, and execute, also reached through the ActionCallback invoke,
 * marks the state as loading, drops earlier subscriptions and subscribes to the repository call.
 * Results pass through onConversations, which groups and sorts them, and failures pass through
 * onError; both replace the whole state.
 */
package com.dravono.apps.android.ui.conversation.list

import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import conversations.Conversation
import conversations.HeaderItem
import conversations.ListItem
import io.reactivex.rxjava3.kotlin.subscribeBy
import resources.StringResourceProvider
import timber.log.Timber

class ConversationsViewModel(
    private val chatsRepository: ChatRepository,
    private val stringResourceProvider: StringResourceProvider
) : BaseEventViewModel<ConversationsViewState>(),
    ActionCallback {

    /**
     * Set by setup; calling execute before setup fails because this lateinit property is still
     * uninitialised.
     */
    private lateinit var viewId: String

    init {
        postState(ConversationsViewState())
    }

    fun execute() {
        // Copies the current state so that the visible items stay on screen while the spinner
        // runs.
        postState(state.copy(isLoading = true))
        clearDisposables()

        val fetchRooms = chatsRepository.updateExternalLinks(
            eventIds = null,
            input = ExternalLinkInput(id = viewId, type = ExternalLinkType.VIEW)
        ).map { data: PublicChannelsQuery.Data ->
            data.publicChannels.map { Conversation.fromPublicChannel(it) }
        }

        addDisposable(
            fetchRooms.subscribeBy(
                onNext = ::onConversations,
                onError = ::onError
            )
        )
    }

    override fun invoke() = execute()

    fun setup(viewId: String) {
        this.viewId = viewId
    }

    private fun onConversations(conversations: List<Conversation>) {
        val newList = mutableListOf<ListItem>()
        // Example: joined A (sortDate 1) and B (sortDate 3) plus unjoined C give the joined
        // header, B, A, the unjoined header, then C; when no rooms are joined, the unjoined ones
        // are listed with no header at all.
        val roomGroups = conversations.groupBy { it.isJoined }

        if (roomGroups.containsKey(true)) {
            newList.add(HeaderItem(stringResourceProvider.getString(R.string.chatrooms_joined)))
            newList.addAll(
                roomGroups
                    .getValue(true)
                    .sortedWith(Comparator { o1, o2 -> compareValues(o1.sortDate, o2.sortDate) })
                    .reversed()
            )
        }

        if (roomGroups.containsKey(false)) {
            if (roomGroups.containsKey(true)) {
                newList.add(HeaderItem(stringResourceProvider.getString(R.string.unjoin_header_chat_room_list_label)))
            }
            newList.addAll(
                roomGroups
                    .getValue(false)
                    .sortedWith(Comparator { o1, o2 -> compareValues(o1.sortDate, o2.sortDate) })
                    .reversed()
            )
        }

        postState(ConversationsViewState(items = newList, isLoading = false))
    }

    private fun onError(error: Throwable) {
        Timber.d(error, "Error fetching conversations")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        // A fresh state that holds only the message drops the items and clears the loading flag.
        postState(ConversationsViewState(errorMessage = errorMessage))
    }
}
