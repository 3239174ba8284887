/*
 * Manages one chat channel. It resolves the channel id, creating the channel on first use when
 * only a user id is known. It loads pages of messages and questions, merges three live update
 * streams into one shared stream, applies reactions optimistically, and sends messages of several
 * kinds. Each loaded page rewrites the controller's mutable channel state (membership, admin flag,
 * members, name, ChannelInfo) as a side effect, and joining through joinIfNeeded sets
 * isChannelJoined. Call initialize before anything else: it supplies the communicator that page
 * loading calls.
 */
package com.dravono.apps.feature.chat.chatroom

import android.net.Uri

import com.apollographql.apollo.api.Input
import com.dravono.apps.android.chatapi.AddReactionMutation
import com.dravono.apps.android.chatapi.RemoveReactionMutation
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.chatapi.type.MessageMentionInput
import com.dravono.apps.android.chatapi.type.MessageMetaPositionInput
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.feature.chat.AccountCommunicator
import com.dravono.apps.feature.chat.ReactionEmojis

import appstate.AppStateManager
import rxextensions.retryAfter
import extensions.toSingle
import app.logging.Logger

import app.chat2.Account
import messaging.EventAdapter
import messaging.FileMessage
import messaging.ImageMessage
import app.chat2.Message
import app.chat2.MessageStatus
import messaging.QuestionMessage
import model.Reaction
import messaging.ReactableMessage
import app.chat2.TextMessage
import app.chat2.TextualMessage
import app.paging.CursorPaginatedResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.net.UnknownHostException

class ChatRoomController(
    private val messageMapper: MessageMapper,
    private val appStateManager: AppStateManager,
    private val chatsRepository: ChatRepository,
    private val questionVoteUseCase: MessageVoteToggler,
    private val chatAccountCommunicator: AccountCommunicator
) {
    /**
     * Null until initialize passes a non-null id or getChannelId creates a channel. Once set,
     * every request reuses it.
     */
    private var channelId: String? = null
    /**
     * Late-initialised by initialize. Loading a message page before that throws
     * UninitializedPropertyAccessException inside the page mapping.
     */
    private lateinit var communicator: ChatCommunicator

    var channelInfo: ChannelInfo? = null
        private set

    /**
     * Picks the public or owned-channel query in loadChannelMessages, and is then overwritten from
     * each page's isPrivate flag.
     */
    var isPublic = false
        private set

    val currentUser: Account?
        get() = chatAccountCommunicator.getAccount()

    /**
     * userId and newChannelName are read only when channelId is null, as the inputs for creating a
     * new channel.
     */
    private var userId: String? = null
    private var newChannelName: String? = null

    var channelName: String? = null
        private set

    /**
     * Total message count from the latest page, reported as the total in each message response.
     */
    private var messageCount = 0

    /**
     * Read by joinIfNeeded to skip the join call. Only initialize and public-channel or question
     * pages set it to false. Owned pages and successful joins set it back to true.
     */
    var isChannelJoined = true
        private set

    var channelUserId: String? = null
        private set

    var isChannelAdmin: Boolean = false
        private set

    /**
     * Returns the cached id or creates a channel for userId. doOnSuccess stores the new id, so
     * later calls take the cached branch instead of creating again.
     */
    private fun getChannelId(): Single<String> {
        return when (val currentChannelId = channelId) {
            null -> {
                // Without a channel id or a user id, neither path can produce a channel, so the
                // Single fails at once.
                val currentUserId = userId ?: return Single.error(
                    IllegalStateException("Both userId and channelId are null!")
                )

                chatsRepository
                    .createChannel(currentUserId, newChannelName)
                    .map { it.createChannel.fragments.channelUserFragment.channelId }
                    .doOnSuccess { newChannelId -> channelId = newChannelId }
            }
            else -> currentChannelId.toSingle()
        }
    }


    /**
     * Channel resolution, which may create a channel, runs before the page request, so the first
     * call on a new conversation also creates it.
     */
    fun getMessages(nextCursor: String?): Observable<CursorPaginatedResponse<Message>> {
        return getChannelId().flatMapObservable { loadChannelMessages(it, nextCursor) }
    }


    fun getQuestions(nextCursor: String?): Observable<CursorPaginatedResponse<QuestionMessage>> {
        return getChannelId().flatMapObservable { loadQuestionsPage(it, nextCursor) }
    }

    /**
     * Stores the inputs that the other methods read. Only non-null values replace the channel id,
     * so a null here keeps an id that was set or created earlier.
     */
    fun initialize(
        channelId: String?,
        userId: String?,
        newChannelName: String?,
        isPublic: Boolean,
        isChannelJoined: Boolean,
        communicator: ChatCommunicator
    ) {
        // A null argument must not erase a channel id already obtained.
        channelId?.let { this.channelId = channelId }
        this.communicator = communicator
        this.isPublic = isPublic
        this.isChannelJoined = isChannelJoined
        this.userId = userId
        this.newChannelName = newChannelName
    }

    private fun loadChannelMessages(
        channelId: String,
        cursor: String?
    ): Observable<CursorPaginatedResponse<Message>> {
        // Requests 50 messages after the cursor. A null cursor becomes an absent optional, which
        // asks for the first page.
        val cursorPagePagination = CursorPaginationInput(after = Input.optional(cursor), first = 50)
        val messagesQuery = if (isPublic) {
            // Public pages carry the membership flag, so it is refreshed on each emission. first()
            // throws if the response holds no channel.
            chatsRepository.publicChannelMessages(
                channelId = channelId,
                pagination = cursorPagePagination
            ).doOnNext { isChannelJoined = it.publicChannels.first().joined }
                .map { it.publicChannels.first().channel.fragments.channelMessagesFragment }
        } else {
            chatsRepository.ownedChannelMessages(
                channelId = channelId,
                pagination = cursorPagePagination
            ).map {
                // Owned channels are treated as joined, so later sends and reactions skip the join
                // call.
                isChannelJoined = true
                it.ownedChannels.first().fragments.channelMessagesFragment
            }
        }

        // This map writes controller state for every page emitted, so the fields reflect the most
        // recent page, not the first one.
        return messagesQuery
            .map { messages ->
                channelUserId = messages.channelUsers.firstOrNull {
                    // channelUserId is the id of the channel-user record that matches the current
                    // account, not the account id itself.
                    it.userId == currentUser?.id
                }?.id

                // False when the current user is not among the channel users.
                isChannelAdmin = messages.channelUsers.firstOrNull {
                    it.userId == currentUser?.id
                }?.isChannelAdmin == true

                // Members exclude the current user, while admins below may include them. Users the
                // mapper cannot map are dropped.
                channelMembers = messages.channelUsers
                    .mapNotNull { messageMapper.mapUser(it.user.fragments.userFragment) }
                    .filterNot { it.id == currentUser?.id }

                channelAdmins = messages.channelUsers
                    .filter { it.isChannelAdmin }
                    .mapNotNull { messageMapper.mapUser(it.user.fragments.userFragment) }

                messageCount = messages.messageCount
                isPublic = !messages.isPrivate
                // Without a stored name, the member names are joined with ", ", e.g. members A and
                // B give "A, B".
                channelName = messages.channelName ?: channelMembers
                    .filterNot { it.id == currentUser?.id }
                    .joinToString { it.name }
                // Only the first PLANNING link becomes ChannelInfo.link. Without one the link is
                // null.
                val externalLinkId = messages.externalLinks
                    .firstOrNull { it.type == ExternalLinkType.PLANNING }
                    ?.id
                channelInfo = ChannelInfo(
                    channelId = channelId,
                    type = ChatRoomType.fromChannelType(messages.type),
                    isChannelJoined = isChannelJoined,
                    link = externalLinkId,
                    account = currentUser,
                    participants = channelMembers,
                )
                // The communicator is notified on every page, not only the first.
                channelInfo?.let { communicator.onChannelInfoLoaded(it) }

                (messages.messages.size == 50) to messages.messages
                    .mapNotNull { messageMapper.mapMessage(it.fragments.messageFragment) }
            }
            .map { (hasMore, messages) ->
                // A full page means more messages may follow.
                CursorPaginatedResponse(
                    hasMore,
                    false,
                    null,
                    messages.firstOrNull()?.id,
                    messageCount,
                    null,
                    messages
                )
            }
    }

    /**
     * Questions come in pages of 150. hasMore and the cursor use the raw message list, so items
     * dropped by mapping do not shorten the page count.
     */
    private fun loadQuestionsPage(
        channelId: String,
        cursor: String?
    ): Observable<CursorPaginatedResponse<QuestionMessage>> {
        return chatsRepository
            .questions(channelId, cursor)
            .map { data ->
                val channel = data.publicChannels.first().channel
                // Messages that do not map to a QuestionMessage are silently left out of the page.
                val messages = channel.messages.mapNotNull { message ->
                    messageMapper.mapMessage(message.fragments.messageFragment) as? QuestionMessage
                }

                // Questions are read from publicChannels, so membership is refreshed from that
                // entry.
                isChannelJoined = data.publicChannels.first().joined
                CursorPaginatedResponse(
                    channel.messages.size == 150,
                    false,
                    null,
                    channel.messages.firstOrNull()?.fragments?.messageFragment?.id,
                    channel.messageCount,
                    null,
                    messages
                )
            }
    }

    /**
     * Callers chain their doOnComplete after this to record the join, so both branches mark the
     * channel as joined.
     */
    private fun joinIfNeeded(channelId: String): Completable {
        return if (isChannelJoined) {
            Completable.complete()
        } else {
            chatsRepository.joinChannel(channelId)
        }
    }

    /**
     * Written by each message page; empty until the first one loads.
     */
    var channelMembers: List<Account> = emptyList()
        private set

    var channelAdmins: List<Account> = emptyList()
        private set

    fun getChannelIdValue(): String? {
        return channelId
    }

    /**
     * Holds the shared update stream, so repeated observeMessageUpdates calls return the same
     * upstream subscriptions.
     */
    private var messageUpdates: Flowable<EventAdapter>? = null

    private fun logFinishedObserving(channelId: String) {
        Logger.log("Finished observing messages updates on channel: $channelId")
    }

    /**
     * Needs a channel id already resolved, e.g. by a page load. The first call builds the merged
     * stream and later calls return it.
     */
    fun observeMessageUpdates(): Flowable<EventAdapter> {
        val currentChannelId = channelId ?: return Flowable.error(
            IllegalStateException("ChannelId is not initialized")
        )
        messageUpdates?.let { return it }

        // Each event is mapped twice, once in filter and once in map. The !! relies on the mapper
        // giving the same non-null result for the same fragment.
        val newMessages = chatsRepository.observeMessages(currentChannelId)
            .filter { mapMessage(it) != null }
            .map { EventAdapter(mapMessage(it)!!, MessageStatus.NEW) }

        val receivedMessages = chatsRepository.observeMessageReception(currentChannelId)
            .filter { mapMessage(it) != null }
            .map { EventAdapter(mapMessage(it)!!, MessageStatus.UPDATED) }

        val deletedMessages = chatsRepository.observeDeletedMessages(currentChannelId)
            .filter { mapMessage(it) != null }
            .map { EventAdapter(mapMessage(it)!!, MessageStatus.DELETED) }

        // The three sources are merged and retried through retryAfter with a 1000 ms delay.
        // share() lets all subscribers use one upstream subscription, and doFinally, placed after
        // share, logs when each subscriber's stream ends.
        val updates = Flowable.merge(
            newMessages,
            receivedMessages,
            deletedMessages
        )
            .retryAfter(
                delayMillis = 1000,
                message = "Failed to connect to message updates"
            )
            .share()
            .doFinally { logFinishedObserving(currentChannelId) }
        messageUpdates = updates

        return updates
    }

    /**
     * Emits a locally computed message first, then the server's result. E.g. reactions [like 3,
     * love 1] with my reaction like and emoji love give [like 2, love 2] right away. The server
     * then removes like and adds love.
     */
    fun reactToMessage(message: ReactableMessage, emoji: String?): Observable<ReactableMessage> {
        // Without a network, the call fails before any optimistic item is emitted.
        if (!appStateManager.isNetworkAvailable()) {
            return Observable.error(UnknownHostException())
        }
        val currentChannelId = channelId
        if (currentChannelId == null) {
            return Observable.error(
                IllegalStateException("State not ready to react to messages!")
            )
        }

        val myReaction = message.myReaction
        // Set when the chosen emoji is already in the list, so no new Reaction entry is appended.
        var emojiWasRemovedFromReactions = false
        val reactions = message.reactions
            .map { messageReaction ->
                when {
                    // Choosing my current reaction again leaves its count unchanged. The server
                    // calls still remove it and then add it back.
                    messageReaction.name == myReaction?.name && messageReaction.name == emoji -> {
                        emojiWasRemovedFromReactions = true
                        messageReaction
                    }
                    messageReaction.name == myReaction?.name -> {
                        messageReaction.copy(count = messageReaction.count.minus(1))
                    }
                    messageReaction.name == emoji -> {
                        emojiWasRemovedFromReactions = true
                        messageReaction.copy(count = messageReaction.count + 1)
                    }
                    else -> messageReaction
                }
            }.let { mappedReactions ->
                if (!emojiWasRemovedFromReactions && emoji != null) {
                    // Unknown emoji names give null here, and then no entry is added for them.
                    val emojiString = ReactionEmojis.getEmoji(emoji)
                    if (emojiString != null) {
                        mappedReactions + Reaction(emoji, emojiString, 1)
                    } else {
                        mappedReactions
                    }
                } else {
                    mappedReactions
                }
            }
            .filter { it.count > 0 }

        // A null emoji matches no reaction, so clearing leaves myReaction null. Counts that drop
        // to 0 were filtered out just above.
        val myReactionIfAny = reactions
            .firstOrNull { it.name == emoji }

        val expectedMessageWithAppliedReaction = message.copy(
            reactions = reactions.toList(),
            myReaction = myReactionIfAny
        )

        // With no previous reaction, this step just yields the original message.
        val removeMyReactionIfAny = myReaction
            ?.let { chatsRepository.removeReaction(messageId = message.id, reaction = it.name) }
            ?.map { mapRemoveReactionResult(it) } ?: Single.just(message)

        // Order: join if needed, mark joined, remove the old reaction, then add the new one.
        // startWithItem makes the optimistic copy the first item.
        return joinIfNeeded(currentChannelId)
            .doOnComplete { isChannelJoined = true }
            .andThen(removeMyReactionIfAny)
            .flatMap { reactedMessage ->
                when (emoji) {
                    // Clearing a reaction returns the server's message from the remove call.
                    null -> Single.just(reactedMessage)
                    else -> chatsRepository.addReaction(message.id, emoji)
                        .map { mapAddReactionResult(it) }
                }
            }.toObservable()
            .startWithItem(expectedMessageWithAppliedReaction)
    }

    /**
     * Throws NullPointerException if the returned message does not map to a ReactableMessage.
     */
    private fun mapAddReactionResult(result: AddReactionMutation.Data): ReactableMessage {
        return mapToReactableMessage(result.addReactionOnMessage.fragments.messageFragment)!!
    }

    private fun mapRemoveReactionResult(result: RemoveReactionMutation.Data): ReactableMessage {
        return mapToReactableMessage(result.removeReactionOnMessage.fragments.messageFragment)!!
    }

    /**
     * Needs a resolved channel id. Images and files go through the same file upload from the
     * parsed url, and only textual messages carry mentions.
     */
    fun sendMessage(message: ReactableMessage): Single<ReactableMessage> {
        val currentChannelId = channelId ?: return Single.error(
            IllegalStateException("Not ready to send messages")
        )

        // Each mention becomes a start and end position plus the mentioned participant's id.
        // Without mentions the list is empty.
        val mentions = ((message as? TextualMessage)?.mentions)?.map {
            MessageMentionInput(
                position = MessageMetaPositionInput(it.start, it.end),
                userId = it.participant.id
            )
        } ?: emptyList()

        // Unsupported message types fail here, before any join is attempted.
        val messageObservable = when (message) {
            is TextMessage -> {
                chatsRepository.sendMessage(
                    channelId = currentChannelId,
                    message = message.text,
                    mentions = mentions
                )
            }
            is ImageMessage -> {
                chatsRepository.sendFileMessage(
                    channelId = currentChannelId,
                    uri = Uri.parse(message.url)
                )
            }
            is FileMessage -> {
                chatsRepository.sendFileMessage(
                    channelId = currentChannelId,
                    uri = Uri.parse(message.url)
                )
            }
            is QuestionMessage -> {
                chatsRepository.sendQuestion(
                    channelId = currentChannelId,
                    message = message.text,
                    mentions = mentions
                )
            }
            else -> return Single.error(
                IllegalArgumentException("Not supported type of message to send: $message")
            )
        }

        // The channel is joined before posting, and the posted message is mapped back from the
        // server's response.
        return joinIfNeeded(currentChannelId)
            .doOnComplete { isChannelJoined = true }
            .andThen(messageObservable)
            .map { result ->
                mapToReactableMessage(result.postMessage.fragments.messageFragment)
            }
    }

    /**
     * Delegates entirely to the vote toggler, which also does not depend on channel state.
     */
    fun voteQuestion(message: QuestionMessage): Observable<QuestionMessage> {
        return questionVoteUseCase.toggleVote(message)
    }

    private fun mapMessage(fragment: MessageFragment): Message? {
        return messageMapper.mapMessage(fragment)
    }

    /**
     * Returns null for messages that do not support reactions.
     */
    private fun mapToReactableMessage(fragment: MessageFragment): ReactableMessage? {
        return messageMapper.mapMessage(fragment) as? ReactableMessage
    }

    private companion object
}
