/*
 * Drives the channel screen on top of the room controller and the shared Presenter list. start
 * sets up the room, posts the list's current state and asks for the first page. Each page moves
 * the cursor, is merged into the list, marks the channel read up to the newest message and, after
 * the first success, opens the live update stream. If the first request fails with
 * NoSuchElementException on a room not set up as public, the room is set up again as public and
 * that page is asked for once more. Sends are refused offline; sends and reactions merge the
 * message the server returns, and every posted state comes from the Presenter.
 */
package com.dravono.apps.feature.chat.chatroom.channel

import android.content.Context
import android.net.Uri
import app.chat2.Account
import app.chat2.Message
import app.chat2.MessageStatus
import app.chat2.Presenter as MessageInfo
import app.chat2.TextMessage
import app.datetime.DateFormatter
import app.logging.Logger
import app.paging.CursorPaginatedResponse
import appstate.AppStateManager
import appstate.EventHolder
import chat.ui.messages.BubblePosition
import com.dravono.apps.android.chatapi.fragment.FileFragment
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.feature.chat.chatroom.ChatCommunicator
import com.dravono.apps.feature.chat.chatroom.ChatRoomController
import com.dravono.apps.feature.chat.chatroom.MessageMapper
import io.reactivex.rxjava3.kotlin.subscribeBy
import messaging.ImageMessage
import messaging.ReactableMessage
import org.threeten.bp.ZonedDateTime
import time.DateProvider
import java.net.UnknownHostException

/**
 * The channel page: loads the messages page by page, follows live changes once the channel is known
 * and sends texts and images through the room controller.
 */
class ChannelPresenter(
    private val context: Context,
    private val dateProvider: DateProvider,
    private val dateFormatter: DateFormatter,
    private val chatRoom: ChatRoomController,
    messageMapper: MessageMapper,
    private val chatRepository: ChatRepository,
    private val appStateManager: AppStateManager,
    private val eventHolder: EventHolder,
    private val messages: Presenter
) : BaseEventViewModel<EventArgs>() {

    /**
     * Cursor of the next older page. It is null before any page has arrived and whenever a page
     * returns no end cursor; onPageError only falls back to the public room while it is null.
     */
    private var nextCursor: String? = null
    /**
     * Set on the first successful page so that later pages don't subscribe to the update stream a
     * second time.
     */
    private var isObservingUpdates = false
    /**
     * Assigned in start and read by onPageError's fallback, so start has to run before loadMore.
     */
    private lateinit var communicator: ChatCommunicator

    val currentUser: Account?
        get() = chatRoom.currentUser

    val channelName: String?
        get() = chatRoom.channelName

    /**
     * When hasState() is true the call returns at once, so the room is set up and the first page
     * requested only on a call where it is false. The list's current state is posted before the
     * load so the screen has it while the first page is requested.
     */
    fun start(channelId: String?, userId: String?, newChannelName: String?, communicator: ChatCommunicator) {
        if (hasState()) return
        this.communicator = communicator
        updateEventId(eventHolder.eventId)
        chatRoom.initialize(channelId, userId, newChannelName, false, true, communicator)
        postState(messages.state)
        loadMore()
    }

    /**
     * Requests the page at nextCursor, which is the first page when nextCursor is null; results go
     * to onPage and failures go to onPageError.
     */
    fun loadMore() {
        chatRoom.getMessages(nextCursor)
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(onNext = ::onPage, onError = ::onPageError)
            .addTo()
    }

    private fun onPage(page: CursorPaginatedResponse<Message>) {
        nextCursor = page.endCursor
        // Presenter.onPage merges by id, keeps messages sorted oldest first and clears any earlier
        // error.
        postState(messages.onPage(page.results, page.hasNextPage))
        val channelUserId = chatRoom.channelUserId
        // Because the list is sorted by date, its last element is the newest message, which may
        // come from an earlier page or from the update stream. Nothing is marked when the list is
        // empty or the room has no channel user id.
        val lastMessage = messages.state.messages.lastOrNull()
        if (channelUserId != null && lastMessage != null) {
            chatRepository.markChannelReadWithLog(channelUserId, lastMessage.id)
        }
        if (!isObservingUpdates) {
            isObservingUpdates = true
            // Each update event is merged through Presenter.onEvent, or removed when its status is
            // DELETED. An error only logs, so the stream stays closed while isObservingUpdates
            // stays true.
            chatRoom.observeMessageUpdates()
                .subscribeOn(schedulerProvider.io())
                .subscribeBy(
                    onNext = { postState(messages.onEvent(it)) },
                    onError = { Logger.error(it, "Message updates stopped") }
                )
                .addTo()
        }
    }

    // A channel the user is no member of is not among the owned ones: it is read as a public one.
    private fun onPageError(error: Throwable) {
        // Only a failure of the very first request qualifies, while nextCursor is still null and
        // the room isn't public. The retry reports its own errors straight through showError, so
        // the retry itself never falls back again.
        if (error is NoSuchElementException && !chatRoom.isPublic && nextCursor == null) {
            // Sets the room up again with the same channel id and no user id or new name, then
            // requests the first page again.
            chatRoom.initialize(chatRoom.getChannelIdValue(), null, null, true, false, communicator)
            chatRoom.getMessages(null)
                .subscribeOn(schedulerProvider.io())
                .subscribeBy(onNext = ::onPage, onError = ::showError)
                .addTo()
        } else {
            showError(error)
        }
    }

    private fun showError(error: Throwable) {
        Logger.error(error, "Error loading messages")
        // onError also clears isLoading and isSending, so a failed page or send stops both
        // indicators.
        postState(messages.onError(exceptionHandler.getErrorMessage(error)))
    }

    fun sendText(text: String) {
        // Nothing is sent while there is no current user or the text is blank. The text is
        // trimmed, so "  hi " is sent as "hi".
        val sender = currentUser ?: return
        if (text.isBlank()) return
        send(TextMessage(OutgoingInfo(sender, dateProvider.now()), text.trim(), emptyList()))
    }

    fun sendImage(image: Uri) {
        val sender = currentUser ?: return
        // The image goes out as the Uri's string form.
        send(ImageMessage(OutgoingInfo(sender, dateProvider.now()), image.toString()))
    }

    private fun send(message: ReactableMessage) {
        // Offline, the send is not attempted. An UnknownHostException goes through the usual error
        // path, so the message shown comes from exceptionHandler.
        if (!appStateManager.isNetworkAvailable()) {
            showError(UnknownHostException())
            return
        }
        // Posted before the request so the sending indicator shows while it runs.
        postState(messages.onSending(true))
        // On success, onSending(false) updates the list state without posting it, and the post
        // that follows carries that cleared flag. That post holds the returned message merged as
        // NEW when it is a Message, or the unchanged state otherwise. Merging by id means a copy
        // already delivered by the update stream is replaced rather than doubled.
        chatRoom.sendMessage(message)
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(
                onSuccess = { sent ->
                    messages.onSending(false)
                    postState((sent as? Message)?.let { messages.onEvent(messaging.EventAdapter(it, MessageStatus.NEW)) } ?: messages.state)
                },
                onError = ::showError
            )
            .addTo()
    }

    fun react(message: ReactableMessage, emoji: String?) {
        // Each emitted result is cast to Message and merged as UPDATED, which replaces the shown
        // copy with the same id because Presenter.merge keeps the new copy: shown [m1] plus update
        // m1' gives [m1'].
        chatRoom.reactToMessage(message, emoji)
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(onNext = { postState(messages.onEvent(messaging.EventAdapter(it as Message, MessageStatus.UPDATED))) }, onError = ::showError)
            .addTo()
    }

    fun formatDate(message: Message): String = dateFormatter.formatDayAndTime(message.date)

    fun isSentByMe(message: Message): Boolean =
        (message as? app.chat2.BaseMessage)?.sender()?.id == currentUser?.id

    /**
     * What a message being sent shows until the server returns it.
     */
    private class OutgoingInfo(private val sender: Account, private val date: ZonedDateTime) : MessageInfo {
        /**
         * The id is built from the send time, so a message created at epoch millisecond 5000 gets
         * "outgoing-5000". The message shows as a bubble of its own with status NEW and no
         * attachments.
         */
        override fun getId(): String = "outgoing-${date.toInstant().toEpochMilli()}"
        override fun getPosition(): BubblePosition = BubblePosition.SINGLE
        override fun getStatus(): MessageStatus = MessageStatus.NEW
        override fun getDate(): ZonedDateTime = date
        override fun sender(): Account = sender
        override fun attachment(): FileFragment? = null
        override fun attachments(): List<FileFragment> = emptyList()
    }
}
