/*
 * Wraps the chat service's GraphQL API as RxJava streams. One Apollo client serves every call.
 * Queries and mutations come back as Observable, Single or Completable. Subscriptions run through
 * the private subscribe helper, which supplies the current token and turns error responses into
 * stream errors. Merged observe methods open several socket subscriptions behind one returned
 * stream. Every call taking asUserId passes it as the operation's first argument.
 */
package app.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.rx3.Rx3Apollo
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import com.dravono.apps.android.chatapi.AddReactionMutation
import com.dravono.apps.android.chatapi.ChannelUsersQuery
import com.dravono.apps.android.chatapi.CreateChannelMutation
import com.dravono.apps.android.chatapi.CreateVideoCallRoomMutation
import com.dravono.apps.android.chatapi.DeclareLatestMessageSeenMutation
import com.dravono.apps.android.chatapi.JoinVideoCallRoomMutation
import com.dravono.apps.android.chatapi.LeaveVideoCallRoomMutation
import com.dravono.apps.android.chatapi.MarkChannelReadMutation
import com.dravono.apps.android.chatapi.JoinChannelMutation
import com.dravono.apps.android.chatapi.MessageAddedSubscription
import com.dravono.apps.android.chatapi.MessageDeletedSubscription
import com.dravono.apps.android.chatapi.MessageUpdatedSubscription
import com.dravono.apps.android.chatapi.MessagesQuery
import com.dravono.apps.android.chatapi.OwnedChannelDetailsQuery
import com.dravono.apps.android.chatapi.OwnedChannelMessagesQuery
import com.dravono.apps.android.chatapi.OwnedUsersQuery
import com.dravono.apps.android.chatapi.PublicChannelDetailsQuery
import com.dravono.apps.android.chatapi.PublicChannelMessagesQuery
import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.chatapi.PublicUnreadMessageCountSubscription
import com.dravono.apps.android.chatapi.QuestionsQuery
import com.dravono.apps.android.chatapi.RemoveChannelUserMutation
import com.dravono.apps.android.chatapi.RemoveReactionMutation
import com.dravono.apps.android.chatapi.RequestFileUploadMutation
import com.dravono.apps.android.chatapi.SendMessageMutation
import com.dravono.apps.android.chatapi.UnreadMessageCountQuery
import com.dravono.apps.android.chatapi.UserActivitySubscription
import com.dravono.apps.android.chatapi.VideoCallRoomCreatedSubscribtionSubscription
import com.dravono.apps.android.chatapi.VoteOnMessageMutation
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CreateMessageInput
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.VideoCallProviderEnum
import com.dravono.apps.android.chatapi.type.VoteState
import com.dravono.apps.data.SessionManager
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import network.DateParser
import network.GraphQlErrorsException
import network.toObservable
import network.toSingle
import okhttp3.OkHttpClient

import app.config.Config as AppConfig

/**
 * The chat API's GraphQL calls (HTTP at config.chatApiUrl, subscriptions over the web socket at
 * config.chatSubscriptionsUrl). Calls named ...As act for the given user; subscriptions carry the
 * session's access token as their jwtToken.
 */
class ChatApiClient(
    okHttpClient: OkHttpClient,
    config: AppConfig,
    private val sessionManager: SessionManager) {

    /**
     * DATETIME values are parsed by DateParser. HTTP calls and the subscription socket share the
     * given OkHttpClient.
     */
    private val apolloClient: ApolloClient = ApolloClient.builder()
        .serverUrl(config.chatApiUrl)
        .addCustomTypeAdapter(CustomType.DATETIME, DateParser())
        .subscriptionTransportFactory(WebSocketSubscriptionTransport.Factory(config.chatSubscriptionsUrl, okHttpClient))
        .okHttpClient(okHttpClient)
        .build()

    // Read at subscription time, so a token refreshed since the client was built is used.
    private val jwtToken: String
        get() = checkNotNull(sessionManager.accessToken) { "No access token for the chat subscriptions" }

    /**
     * defer builds the subscription anew for each subscriber. The token is read at that moment, so
     * a missing token arrives as onError instead of being thrown when the Flowable is built.
     * BUFFER keeps every event when the subscriber falls behind. A response with errors fails the
     * stream with GraphQlErrorsException.
     */
    private fun <T : Any> subscribe(subscription: (jwtToken: String) -> Subscription<*, T, *>): Flowable<T> =
        Flowable.defer { Rx3Apollo.from(apolloClient.subscribe(subscription(jwtToken)), BackpressureStrategy.BUFFER) }
            .map { response ->
                if (response.hasErrors()) throw GraphQlErrorsException(response.errors!!)
                // A response with neither errors nor data fails the stream with
                // IllegalStateException naming the operation.
                checkNotNull(response.data) { "Response of ${response.operation.name().name()} has no data" }
            }

    // New messages of the channel
    fun observeMessages(channelId: String): Flowable<MessageFragment> =
        subscribe { MessageAddedSubscription(channelId, it) }
            .map { it.messageAdded.fragments.messageFragment }

    // Changes to the channel's messages already shown: edits, reactions, votes and deletions
    fun observeChannelMessages(channelId: String): Flowable<MessageFragment> =
        Flowable.merge(observeUpdatedMessages(channelId), observeDeletedMessages(channelId))

    /**
     * Emits each edited message of the channel as its fragment. It is one of the two streams that
     * observeChannelMessages merges.
     */
    fun observeUpdatedMessages(channelId: String): Flowable<MessageFragment> =
        subscribe { MessageUpdatedSubscription(channelId, it) }.map { it.messageUpdated.fragments.messageFragment }

    /**
     * Emits each deleted message of the channel as its fragment. It is the other stream that
     * observeChannelMessages merges.
     */
    fun observeDeletedMessages(channelId: String): Flowable<MessageFragment> =
        subscribe { MessageDeletedSubscription(channelId, it) }.map { it.messageDeleted.fragments.messageFragment }

    // Everything that happens to the channel's messages: new ones and changes
    fun observeRecentMessages(channelId: String): Flowable<MessageFragment> =
        Flowable.merge(observeMessages(channelId), observeChannelMessages(channelId))

    /**
     * Emits the user activity data as received, without unwrapping it.
     */
    fun observeMyChannels(): Flowable<UserActivitySubscription.Data> =
        subscribe { UserActivitySubscription(it) }

    /**
     * Emits each newly created call room as its fragment.
     */
    fun observeCallRooms(): Flowable<VideoCallRoom> =
        subscribe { VideoCallRoomCreatedSubscribtionSubscription(it) }
            .map { it.videoCallRoomCreated.fragments.videoCallRoom }

    /**
     * Uses the query watcher instead of the socket, so no token is sent. The count is emitted
     * again whenever Apollo's cached answer for the query changes, and error responses fail the
     * stream.
     */
    fun observeUnreadCountFor(asUserId: String): Observable<Int> =
        Rx3Apollo.from(apolloClient.query(UnreadMessageCountQuery(asUserId)).watcher())
            .map { response ->
                if (response.hasErrors()) throw GraphQlErrorsException(response.errors!!)
                // A response without data fails with IllegalStateException.
                checkNotNull(response.data).unreadMessageCount
            }

    fun observePublicUnreadCount(): Flowable<Int> =
        subscribe { PublicUnreadMessageCountSubscription(it) }
            .map { it.publicUnreadMessageCount }

    /**
     * The query takes the ids first and then limit and offset, which differs from this method's
     * parameter order.
     */
    fun fetchChannelUsers(limit: Int, offset: Int, usersIds: List<String>): Observable<ChannelUsersQuery.Data> =
        apolloClient.query(ChannelUsersQuery(usersIds, limit, offset)).toObservable()

    /**
     * The vararg ids go to the query as a list. Each returned message is unwrapped to its
     * fragment, in the order the server returns them.
     */
    fun fetchMessagesAs(ids: Array<out String>, asUserId: String): Single<List<MessageFragment>> =
        apolloClient.query(MessagesQuery(asUserId, ids.toList()))
            .toSingle()
            .map { data -> data.messages.map { it.fragments.messageFragment } }

    /**
     * None of the three owned calls takes a user id.
     */
    fun fetchOwnedChannelDetails(channelId: String): Observable<OwnedChannelDetailsQuery.Data> =
        apolloClient.query(OwnedChannelDetailsQuery(channelId)).toObservable()

    /**
     * pagination is passed unchanged as the query's cursor input.
     */
    fun fetchOwnedChannelMessages(channelId: String, pagination: CursorPaginationInput): Observable<OwnedChannelMessagesQuery.Data> =
        apolloClient.query(OwnedChannelMessagesQuery(channelId, pagination)).toObservable()

    fun fetchOwnedUsers(): Observable<OwnedUsersQuery.Data> =
        apolloClient.query(OwnedUsersQuery()).toObservable()

    /**
     * The channel's details as seen by asUserId.
     */
    fun getPublicChannelDetails(asUserId: String, channelId: String): Observable<PublicChannelDetailsQuery.Data> =
        apolloClient.query(PublicChannelDetailsQuery(asUserId, channelId)).toObservable()

    /**
     * One page of the public channel's messages as seen by asUserId, chosen by pagination.
     */
    fun fetchPublicChannelMessagesAs(channelId: String, pagination: CursorPaginationInput, asUserId: String): Observable<PublicChannelMessagesQuery.Data> =
        apolloClient.query(PublicChannelMessagesQuery(asUserId, channelId, pagination)).toObservable()

    /**
     * The cursor is wrapped with Input.optional, so a null cursor can be passed.
     */
    fun fetchQuestionsAs(channelId: String, cursor: String?, asUserId: String): Observable<QuestionsQuery.Data> =
        apolloClient.query(QuestionsQuery(asUserId, channelId, Input.optional(cursor))).toObservable()

    /**
     * Runs PublicChannelsQuery rather than a mutation. eventIds and input are both optional
     * arguments, and the result is the public channel list data.
     */
    fun updateExternalLinksAs(eventIds: List<String>?, input: ExternalLinkInput?, asUserId: String): Observable<PublicChannelsQuery.Data> =
        apolloClient.query(PublicChannelsQuery(asUserId, Input.optional(eventIds), Input.optional(input))).toObservable()

    fun sendMessageAs(message: CreateMessageInput, asUserId: String): Single<SendMessageMutation.Data> =
        apolloClient.mutate(SendMessageMutation(asUserId, message)).toSingle()

    fun addReactionAs(messageId: String, reaction: String, asUserId: String): Single<AddReactionMutation.Data> =
        apolloClient.mutate(AddReactionMutation(asUserId, messageId, reaction)).toSingle()

    fun removeReactionAs(messageId: String, reaction: String, asUserId: String): Single<RemoveReactionMutation.Data> =
        apolloClient.mutate(RemoveReactionMutation(asUserId, messageId, reaction)).toSingle()

    /**
     * Emits the voted message's fragment rather than the raw mutation data.
     */
    fun voteOnMessageAs(messageId: String, vote: VoteState, asUserId: String): Single<MessageFragment> =
        apolloClient.mutate(VoteOnMessageMutation(asUserId, messageId, vote))
            .toSingle()
            .map { it.voteOnMessage.fragments.messageFragment }

    // The private channel with the one invited user; CreateChannelMutation takes no channel name,
    // so name is not sent.
    fun createChannelAs(userId: String, asUserId: String, name: String?): Single<CreateChannelMutation.Data> =
        apolloClient.mutate(CreateChannelMutation(asUserId, userId)).toSingle()

    /**
     * size is an Int, so the size it reports for a file tops out at Int.MAX_VALUE bytes.
     */
    fun requestFileUploadAs(fileName: String, contentType: String, size: Int, asUserId: String): Single<RequestFileUploadMutation.Data> =
        apolloClient.mutate(RequestFileUploadMutation(asUserId, fileName, contentType, size)).toSingle()

    /**
     * Completes when the mutation answers, and its data is dropped. The same holds for
     * joinChannelAs, removeChannelUserAs and declareMessagesSeen.
     */
    fun markChannelReadAs(channelId: String, asUserId: String): Completable =
        apolloClient.mutate(MarkChannelReadMutation(asUserId, channelId)).toSingle().ignoreElement()

    fun joinChannelAs(channelId: String, asUserId: String): Completable =
        apolloClient.mutate(JoinChannelMutation(asUserId, channelId)).toSingle().ignoreElement()

    /**
     * Takes a channel user id, not a user id.
     */
    fun removeChannelUserAs(channelUserId: String, asUserId: String): Completable =
        apolloClient.mutate(RemoveChannelUserMutation(asUserId, channelUserId)).toSingle().ignoreElement()

    /**
     * Takes no user id; the channel user id names whose seen position moves to lastSeenMessageId.
     */
    fun declareMessagesSeen(channelUserId: String, lastSeenMessageId: String): Completable =
        apolloClient.mutate(DeclareLatestMessageSeenMutation(channelUserId, lastSeenMessageId)).toSingle().ignoreElement()

    /**
     * The provider is wrapped as an optional input.
     */
    fun createCallRoom(channelId: String, asUserId: String, provider: VideoCallProviderEnum): Single<CreateVideoCallRoomMutation.Data> =
        apolloClient.mutate(CreateVideoCallRoomMutation(asUserId, channelId, Input.optional(provider))).toSingle()

    fun joinVideoCallRoomAs(videoCallRoomId: String, asUserId: String): Single<JoinVideoCallRoomMutation.Data> =
        apolloClient.mutate(JoinVideoCallRoomMutation(asUserId, videoCallRoomId)).toSingle()

    fun leaveVideoCallRoomAs(videoCallRoomId: String, asUserId: String): Single<LeaveVideoCallRoomMutation.Data> =
        apolloClient.mutate(LeaveVideoCallRoomMutation(asUserId, videoCallRoomId)).toSingle()
}
