/*
 * Builds a paged, live-updating chat list. fetchNextPage loads the owned accounts once, then takes
 * the first emission of the requested page of channel users, maps each to a ConversationItem and
 * merges the result with what is already shown. A separate observeMyChannels stream replaces
 * changed chats in place. Every publish drops duplicate ids and sorts by newest activity. The
 * fields lastFetchedPage, hasNextPage and isFetchingNextPage stop fetches from overlapping, invoke
 * resets them for a refresh, and account selection lives in chatAccounts and is mirrored to the
 * AccountCommunicator.
 */
package com.dravono.apps.feature.chat.list

import android.content.res.Resources
import app.chat2.AccountImpl
import app.chat2.Exhibitor
import app.chat2.VideoCallMessage
import app.model2.PersonSummary
import app.paging.PaginatedListResponse
import app.logging.Logger
import reactive.observeWithRetry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.threeten.bp.ZonedDateTime
import com.dravono.apps.android.chatapi.OwnedUsersQuery
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.model.ConnectionStatus
import com.dravono.apps.data.SessionMode
import com.dravono.apps.feature.chat.AccountCommunicator
import com.dravono.apps.feature.chat.R
import com.dravono.apps.feature.chat.chatroom.MessageMapper
import com.dravono.apps.feature.chat.list.account.ChatAccount

class ChatListPresenter(
    private val resources: Resources,
    private val chatsRepository: ChatRepository,
    private val chatAccountCommunicator: AccountCommunicator,
    private val messageMapper: MessageMapper
) : BaseEventViewModel<ChatListState>(), ActionCallback {

    /**
     * -1 means nothing has been fetched yet, so the first request is for page 0 (lastFetchedPage +
     * 1).
     */
    private var lastFetchedPage = -1
    private var hasNextPage = true
    /**
     * Set on subscribe and cleared in doFinally, so a second fetchNextPage call while a page is in
     * flight only logs.
     */
    private var isFetchingNextPage = false
    /**
     * Stays empty until loadOwnedAccounts has run, and that emptiness is what makes it request
     * accounts again.
     */
    private var chatAccounts = emptyList<ChatAccount>()
    /**
     * Kept apart from the shared disposables so invoke can cancel just the in-flight page request.
     */
    private var pageDisposable: Disposable? = null

    /**
     * Synchronized with onNextPage because both read state.chats and post a new list, and the two
     * arrive on different schedulers. Skeleton SectionItems are dropped, shown chats whose id
     * matches an update are removed, and the updates are appended. For example, shown [A, B] with
     * update [B'] gives [A, B'], which is then re-sorted.
     */
    @Synchronized
    private fun onChatUpdated(chats: List<ChannelUserFragment>) {
        val updatedChats = chats.mapNotNull { chat -> chat.toChatItem() }
        publishChats(
            state.chats
                .asSequence()
                .mapNotNull { item -> item as? ConversationItem }
                .filterNot { chat -> updatedChats.any { newChat -> newChat.id == chat.id } }
                .plus(updatedChats)
        )
    }

    /**
     * distinctBy keeps the first item for each id, so the caller's order of concatenation decides
     * which copy wins. The state is rebuilt rather than copied, so isRefreshing and any previous
     * error are cleared.
     */
    private fun publishChats(items: Sequence<ConversationItem>) {
        postState(
            ChatListState(
                chats = items.distinctBy { chat -> chat.id }
                    .sortedByDescending { chat -> chat.latestActivityAt }
                    .toList(),
                accounts = getVisibleAccounts(),
                isRefreshing = false
            )
        )
    }

    @Synchronized
    private fun onNextPage(page: PaginatedListResponse<ChannelUserFragment>) {
        lastFetchedPage = page.page
        // Once this is false, fetchNextPage does nothing until invoke resets it.
        hasNextPage = page.hasNextPage
        // If there are remote changes during this fetch for a chat, those updates will be overwritten.
        val newChats = page.results.mapNotNull { channelUser -> channelUser.toChatItem() }
        val currentChats = state.chats.filterIsInstance<ConversationItem>()
        // The page's items go first so they win over an existing item with the same id in
        // distinctBy. Using only ConversationItems from the current state also removes the
        // skeleton placeholders.
        publishChats(newChats.asSequence().plus(currentChats))
    }

    private fun onNextPageError(e: Throwable) {
        Logger.debug(e, "Error fetching next page")

        val errorMessage = exceptionHandler.getErrorMessage(e)
        // Only the placeholders are removed. The paging counters are left unchanged, so the next
        // fetchNextPage retries the same page.
        val loadedChats = state.chats.filter { item -> item !is SectionItem }
        postState(state.copy(chats = loadedChats, error = errorMessage))
    }

    /**
     * Returns null when the channel user has no latestActivityAt, and the callers' mapNotNull then
     * skips that channel.
     */
    private fun ChannelUserFragment.toChatItem(): ConversationItem? {
        val fragment = channel.fragments.channelFragment
        val lastMessage = fragment.lastMessage.firstOrNull()?.fragments?.messageFragment

        val mappedMessage = lastMessage?.let(messageMapper::mapMessage)

        // True only when the last message maps to a VideoCallMessage that has not ended.
        val isOnGoingVideoCall =
            mappedMessage != null && mappedMessage is VideoCallMessage && !mappedMessage.isEnded()

        // Only two-member channels get this picture: the picture of the first member that carries
        // an exhibitor fragment.
        val otherUserPicture = if (fragment.channelUserCount == 2) {
            fragment.users
                .mapNotNull { channelUser ->
                    channelUser.fragments.userFragment.externalRessource?.fragments?.externalExhibitorFragment
                }
                .firstOrNull()?.pictureUrl
        } else {
            null
        }

        val chatAccount = getSelectedAccount()
        // The selected account's own user is excluded. sortedBy on isNullOrEmpty moves members
        // with a picture first (false sorts before true), and the stable sort keeps their order:
        // [null, "a", "", "b"] becomes ["a", "b", null, ""].
        val recentChatMembersPictures = fragment.users
            .asSequence()
            .filter { channelUser -> channelUser.fragments.userFragment.id != chatAccount?.id }
            .map { channelUser ->
                channelUser.fragments.userFragment.externalRessource?.fragments?.externalRessourceInterfaceFragment?.pictureUrl
            }
            .sortedBy { it.isNullOrEmpty() }
            .toList()
        return if (latestActivityAt != null) {
            ConversationItem(
                id = fragment.id,
                channelUserId = id,
                channelName = channelDisplayName,
                latestMessagePreview = lastMessage?.lastMessagePreview(),
                latestActivityAt = latestActivityAt as ZonedDateTime,
                unreadMessageCount = notSeenMessageCount,
                isLivestream = fragment.type == ChannelType.LIVESTREAM,
                membersPictures = recentChatMembersPictures,
                channelPicture = fragment.imageUrl,
                memberCount = fragment.channelUserCount,
                isOnGoingVideoCall = isOnGoingVideoCall,
                organizerPictureUrl = otherUserPicture
            )
        } else {
            Logger.error("Error! ChannelUser with id=$id doesn't have a latestActivityAt()!")
            null
        }
    }

    /**
     * A running call shows the creator's display name, or "?" if it is missing. An ended call
     * shows fixed text. Otherwise the content is shown with newlines turned into spaces, and null
     * content becomes an empty string.
     */
    private fun MessageFragment.lastMessagePreview(): String {
        val room = videoCallRoom?.fragments?.videoCallRoom
        return when {
            room != null && !room.hasEnded -> {
                resources.getString(
                    R.string.video_call_launched,
                    room.createdBy?.user?.fragments?.userFragment?.externalRessource?.fragments?.externalRessourceInterfaceFragment?.displayName
                        ?: "?"
                )
            }
            room != null && room.hasEnded -> {
                resources.getString(R.string.video_call_ended)
            }
            else -> {
                content?.replace("\n", " ") ?: ""
            }
        }
    }

    /**
     * Only the first fetch asks the repository. Because the mapped stream is reduced to a
     * Completable, the andThen in fetchNextPage waits for the owned-users stream to complete
     * before it requests the page.
     */
    private fun loadOwnedAccounts(): Completable {

        return if (chatAccounts.isEmpty()) {
            chatsRepository.ownedUsers()
                .map { response -> mapOwnedAccounts(response) }
                .doOnNext(::selectDefaultAccount)
                .ignoreElements()
        } else {
            Completable.complete()
        }
    }

    private fun mapOwnedAccounts(response: OwnedUsersQuery.Data): List<ChatAccount> {
        // An owned user counts as active when it belongs to at least one channel.
        return response.viewer.ownedUsers.mapNotNull { ownedUser ->
            val isActive = ownedUser.channelUserCount > 0
            // The exhibitor fragment is tried first and the external user second. An owned user
            // with neither is dropped by mapNotNull.
            ownedUser.externalRessource?.fragments?.externalExhibitorFragment?.let {
                ChatAccount(
                    account = Exhibitor(
                        id = it.id,
                        name = it.displayName,
                        image = it.pictureUrl
                    ),
                    subText = "",
                    unreadMessagesCount = ownedUser.unreadMessageCount,
                    isActive = isActive
                )
            } ?: ownedUser.externalRessource?.fragments?.externalUser?.let {
                val user = PersonSummary(
                    id = it.id,
                    firstName = it.firstName ?: "",
                    lastName = it.lastName ?: "",
                    position = it.jobTitle,
                    company = it.organization,
                    image = it.pictureUrl,
                    status = ConnectionStatus.SELF
                )
                ChatAccount(
                    AccountImpl(
                        user = user
                    ),
                    resources.getString(R.string.self_account_description),
                    ownedUser.unreadMessageCount,
                    isActive = isActive
                )
            }
        }
    }

    /**
     * The account already held by the communicator is preferred, otherwise the first one. If the
     * stored id is not in the list, nothing is marked selected and the communicator is left
     * unchanged.
     */
    private fun selectDefaultAccount(accounts: List<ChatAccount>) {
        val updatedAccounts = accounts.toMutableList()
        val selectedUserId = chatAccountCommunicator.getAccount()?.id ?: updatedAccounts.firstOrNull()?.id
        val selectedAccountIndex = accounts.indexOfFirst { chatAccount -> chatAccount.id == selectedUserId }
        if (selectedAccountIndex > -1) {
            val selectedAccount = accounts[selectedAccountIndex].copy(isSelected = true)
            updatedAccounts[selectedAccountIndex] = selectedAccount
            chatAccountCommunicator.setAccount(selectedAccount.account)
        }
        this.chatAccounts = updatedAccounts
    }

    fun fetchNextPage() {
        // When not logged in, an empty list is posted and the paging state is left untouched.
        if (sessionMode != SessionMode.LOGGED_IN) {
            postState(ChatListState(chats = emptyList(), isLoading = false))
            return
        }
        if (hasNextPage && !isFetchingNextPage) {
            val nextPage = lastFetchedPage + 1
            // The first page shows nine placeholder rows, and later pages add one placeholder at
            // the bottom.
            val skeletonItems = if (nextPage == 0) List(9) { SectionItem } else listOf(SectionItem)
            postState(
                ChatListState(
                    chats = state.chats + skeletonItems,
                    accounts = getVisibleAccounts(),
                    isRefreshing = nextPage == 0 // first time => "full refresh"
                )
            )
            // The accounts run on the io scheduler first. Maybe.defer delays the
            // observeChannelUsers call until they are loaded, and firstElement takes a single
            // snapshot of the page.
            val observeNextPage = loadOwnedAccounts()
                .subscribeOn(schedulerProvider.ioScheduler)
                .andThen(
                    Maybe.defer {
                        chatsRepository.observeChannelUsers(page = nextPage).firstElement()
                    }
                )
                .doOnSubscribe { isFetchingNextPage = true }
                .doFinally { isFetchingNextPage = false }

            addDisposable(
                observeNextPage.subscribeBy(onError = ::onNextPageError, onSuccess = ::onNextPage)
                    .also { pageDisposable = it }
            )
        } else {
            Logger.info(
                "There is nothing to fetch, or new page is now being fetched.\n" +
                    "lastFetchedPage: $lastFetchedPage, " +
                    "hasNextPage: $hasNextPage, " +
                    "isFetchingNextPage: $isFetchingNextPage"
            )
        }
    }

    fun getVisibleAccounts(): List<ChatAccount> {
        // Active accounts are shown, plus any self account (AccountImpl) even when it has no
        // channels.
        return chatAccounts.filter { it.isActive || it.account is AccountImpl }
    }

    fun getSelectedAccount(): ChatAccount? {
        return chatAccounts.firstOrNull { chatAccount -> chatAccount.isSelected }
    }

    override fun onStart() {
        super.onStart()
        // Clears any previous list before the first page is fetched and the live stream starts.
        postStateImmediately(ChatListState(chats = emptyList()))

        fetchNextPage()
        // Live channel changes are merged by onChatUpdated, and observeWithRetry resubscribes
        // after errors using RETRY_OBSERVE_INTERVAL.
        addDisposable(
            chatsRepository.observeMyChannels()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.computationScheduler)
                .observeWithRetry(RETRY_OBSERVE_INTERVAL, "Error observing chat list changes")
                .subscribeBy(onNext = { items -> onChatUpdated(items) })
        )
    }

    /**
     * Refresh action. Disposing the pending page request also runs its doFinally, which clears
     * isFetchingNextPage. The counters then go back to the start, so fetchNextPage loads page 0
     * again.
     */
    override fun invoke() {
        pageDisposable?.dispose()
        hasNextPage = true
        lastFetchedPage = -1
        postState(ChatListState(chats = emptyList(), accounts = getVisibleAccounts(), isRefreshing = true))
        fetchNextPage()
    }

    fun selectAccount(account: ChatAccount) {
        // The passed account replaces the stored entry with the same id and is marked selected,
        // and all other entries are unselected.
        chatAccounts = chatAccounts.map {
            if (it.id == account.id) {
                account.copy(isSelected = true)
            } else {
                it.copy(isSelected = false)
            }
        }

        chatAccountCommunicator.setAccount(account.account)
        // Calls invoke to reload from page 0, so the member pictures are recomputed without the
        // newly selected account.
        this()
    }

    private companion object {
        const val RETRY_OBSERVE_INTERVAL = 1000L
    }
}
