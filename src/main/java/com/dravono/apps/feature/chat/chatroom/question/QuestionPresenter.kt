/*
 * Backs the questions screen of a channel with a paging view model. initialize sets up the room
 * controller, and each load asks it for the page at currentKey and wraps every question in a
 * QuestionItem. The state starts with a single shimmer row, which publishItems and onPageError
 * drop. sendMessage marks the draft as SENDING, then puts the server's question at the top with
 * SENT, or keeps the draft with FAILED. resend passes the question to voteQuestion and swaps in
 * each question it emits by id.
 */
package com.dravono.apps.feature.chat.chatroom.question

import android.content.Context
import app.chat2.Account
import app.chat2.Mention
import app.chat2.MessageStatus as Change
import app.chat2.Presenter as MessageInfo
import app.logging.Logger
import app.paging.CursorPaginatedResponse
import chat.ui.messages.BubblePosition
import chatmodel.MessageStatus
import com.dravono.apps.android.chatapi.fragment.FileFragment
import com.dravono.apps.core.ui.base.list.PagingViewModel
import com.dravono.apps.feature.chat.chatroom.ChatCommunicator
import com.dravono.apps.feature.chat.chatroom.ChatRoomController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import messaging.QuestionMessage
import org.threeten.bp.ZonedDateTime
import time.DateProvider

/**
 * The questions of a live channel, newest first; asks new ones and toggles the user's vote.
 */
class QuestionPresenter(
    private val context: Context,
    private val chatRoom: ChatRoomController,
    private val dateProvider: DateProvider
) : PagingViewModel<QuestionListItem, QuestionState>() {

    /**
     * Sets up the room with the same flags ChannelPresenter uses for its public fallback, with no
     * user id or new name.
     */
    fun initialize(channelId: String, communicator: ChatCommunicator) {
        chatRoom.initialize(channelId, null, null, true, false, communicator)
    }

    fun load() = loadNextPage()

    /**
     * Requests the page at currentKey; each question of that page becomes a QuestionItem.
     */
    override fun nextPageSource(): Observable<CursorPaginatedResponse<QuestionListItem>> =
        chatRoom.getQuestions(currentKey).map { page -> page.map<QuestionListItem> { QuestionItem(it) } }

    /**
     * The first state shows one shimmer row and the refreshing flag until a page or an error
     * replaces them.
     */
    override fun createState() = QuestionState(listOf(ShimmerItem), isRefreshing = true)

    override fun publishItems(items: List<QuestionListItem>) {
        // Shimmer rows are removed and any earlier error is cleared, so a successful page ends the
        // placeholder state.
        postState(state.copy(items = items.filterNot { it is ShimmerItem }, isRefreshing = false, errorMessage = null))
    }

    override fun onPageError(exception: Throwable) {
        Logger.error(exception, "Error loading questions")
        // Rows already loaded stay and only the shimmer rows go; the message text comes from
        // exceptionHandler.
        postState(state.copy(items = state.items.filterNot { it is ShimmerItem }, isRefreshing = false,
            errorMessage = exceptionHandler.getErrorMessage(exception)))
    }

    override fun notifyItemsInserted(position: Int, size: Int) {}

    fun sendMessage(text: String, mentions: List<Mention>) {
        // Nothing happens without a current user or with blank text. The event keeps the untrimmed
        // text as the draft, while the trimmed text is what gets sent.
        val sender = chatRoom.currentUser ?: return
        if (text.isBlank()) return
        postState(state.copy(event = SendEvent(MessageStatus.SENDING, text)))
        // On success the returned question is put first, matching the newest-first order. If the
        // result is not a QuestionMessage, no row is added but the event still turns SENT. On
        // failure the draft text stays in the FAILED event along with the error message.
        chatRoom.sendMessage(QuestionMessage(Outgoing(sender, dateProvider.now()), text.trim(), mentions, false, 0))
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(
                onSuccess = { sent ->
                    val items = listOfNotNull((sent as? QuestionMessage)?.let { QuestionItem(it) }) + state.items
                    postState(state.copy(items = items, event = SendEvent(MessageStatus.SENT, text)))
                },
                onError = {
                    Logger.error(it, "Error sending question")
                    postState(state.copy(event = SendEvent(MessageStatus.FAILED, text), errorMessage = exceptionHandler.getErrorMessage(it)))
                }
            )
            .addTo()
    }

    /**
     * The row's button: toggles the user's vote; the row shows the new count at once and the
     * server's answer after.
     */
    fun resend(message: QuestionMessage) {
        // Every question emitted replaces the row with the same id; other rows are kept, and an
        // unknown id changes nothing. A failure sets only the error message and leaves the rows as
        // they were.
        chatRoom.voteQuestion(message)
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(
                onNext = { voted -> postState(state.copy(items = state.items.map { if (it is QuestionItem && it.state.id == voted.id) QuestionItem(voted) else it })) },
                onError = { postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(it))) }
            )
            .addTo()
    }

    /**
     * Uses the same id scheme as the channel's outgoing messages: "outgoing-" plus the send time
     * in epoch milliseconds.
     */
    private class Outgoing(private val sender: Account, private val date: ZonedDateTime) : MessageInfo {
        override fun getId(): String = "outgoing-${date.toInstant().toEpochMilli()}"
        override fun getPosition(): BubblePosition = BubblePosition.SINGLE
        override fun getStatus(): Change = Change.NEW
        override fun getDate(): ZonedDateTime = date
        override fun sender(): Account = sender
        override fun attachment(): FileFragment? = null
        override fun attachments(): List<FileFragment> = emptyList()
    }
}
