/*
 * Wraps the chat API client so the app can follow live message, channel, unread-count and video
 * call room streams, and can send messages, reactions, votes, file uploads and channel changes on
 * behalf of the signed-in user. Nearly every request first resolves the acting user id through
 * asUser, which reads it lazily from the auth repository and caches it in asUserId, then flatMaps
 * into the client call that takes that id. A file message opens the Uri as UploadInfo, asks the
 * chat API for an upload slot, posts the bytes through the multipart uploader and finally sends a
 * message pointing at the returned upload id. Public channel details can pull plannings and an
 * event title from a second API client taken from a Provider.
 */
package com.dravono.apps.core.data

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.android.chatapi.AddReactionMutation
import com.dravono.apps.android.chatapi.CreateChannelMutation
import com.dravono.apps.android.chatapi.JoinVideoCallRoomMutation
import com.dravono.apps.android.chatapi.LeaveVideoCallRoomMutation
import com.dravono.apps.android.chatapi.OwnedChannelDetailsQuery
import com.dravono.apps.android.chatapi.OwnedChannelMessagesQuery
import com.dravono.apps.android.chatapi.OwnedUsersQuery
import com.dravono.apps.android.chatapi.PublicChannelMessagesQuery
import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.chatapi.QuestionsQuery
import com.dravono.apps.android.chatapi.RemoveReactionMutation
import com.dravono.apps.android.chatapi.SendMessageMutation
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CreateMessageInput
import com.dravono.apps.android.chatapi.type.CursorPaginationInput
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.chatapi.type.MessageFileInput
import com.dravono.apps.android.chatapi.type.MessageMentionInput
import com.dravono.apps.android.chatapi.type.MessageType
import com.dravono.apps.android.chatapi.type.VideoCallProviderEnum
import com.dravono.apps.android.chatapi.type.VoteState
import com.apollographql.apollo.api.Input
import core.exception.FileTooBigException
import scheduler.SchedulerProvider
import app.api.ApiClient
import app.api.ChatApiClient
import app.api.MultipartUploader
import app.chat.ChatDetailsQueryData
import app.paging.PaginatedListResponse
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import androidx.core.net.toFile
import wb.ContentResolverWrapper
import zb.flatMapIf
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Locale
import javax.inject.Provider
import timber.log.Timber

/**
 * Stateless apart from the cached acting user id; every public method returns a cold reactive type
 * except the two fire-and-forget helpers, which subscribe immediately.
 */
class ChatRepository(
    private val accessRepository: AuthRepository,
    private val client: ChatApiClient,
    private val amazonClient: MultipartUploader,
    private val contentResolver: ContentResolverWrapper,
    private val schedulerProvider: SchedulerProvider,
    private val providerCoreApolloClient: Provider<ApiClient>
) {

    /**
     * Read once at construction and may be null if nobody is signed in yet; asUser fills it on
     * first use. Being a public var, any value assigned here is used by every later request and by
     * the video room visibility filter.
     */
    var asUserId: String? = accessRepository.selfUser?.userId

    fun observeMessages(channelId: String): Flowable<MessageFragment> =
        client.observeMessages(channelId)

    fun observeChannelMessages(channelId: String): Flowable<MessageFragment> =
        client.observeChannelMessages(channelId)

    /**
     * Each emission of the user activity is flattened to just the channel user fragments, so
     * subscribers get the whole current list every time it changes.
     */
    fun observeMyChannels(): Flowable<List<ChannelUserFragment>> {
        return client.observeMyChannels()
            .map { it.userActivity.channelsUsers.map { channelUser -> channelUser.fragments.channelUserFragment } }
    }

    fun observeRecentMessages(channelId: String): Flowable<MessageFragment> =
        client.observeRecentMessages(channelId)

    fun observeMessageReception(channelId: String): Flowable<MessageFragment> =
        client.observeUpdatedMessages(channelId)

    fun observeDeletedMessages(channelId: String): Flowable<MessageFragment> =
        client.observeDeletedMessages(channelId)

    fun observeChannelUsers(page: Int): Observable<PaginatedListResponse<ChannelUserFragment>> {
        // Checked when the method is called, not on subscription, so a negative page throws
        // IllegalArgumentException straight to the caller instead of erroring the stream.
        require(page >= MIN_PAGE) { "Page cannot be negative. Given page: ${page}}" }
        return asUser()
            .flatMapObservable {
                // Offset-based paging: page 2 asks for 40 items starting at offset 80. The acting
                // user is the only id in the filter list.
                client.fetchChannelUsers(CHANNEL_USERS_PER_PAGE, page * CHANNEL_USERS_PER_PAGE, listOf(it))
            }
            .map {
                val items = it.channelsUsers.map { it.fragments.channelUserFragment }
                // Ceiling division of the total count: 81 users give (81 + 39) / 40 = 3 pages, 80
                // users give 2, and 0 users give 0.
                val totalPages = (it.channelUserCount + CHANNEL_USERS_PER_PAGE - 1) / CHANNEL_USERS_PER_PAGE
                PaginatedListResponse(page, it.channelUserCount, totalPages, items)
            }
    }

    /**
     * By default rooms created by the acting user are dropped; pass true to keep them.
     */
    fun observeVideoCallRooms(showMyVideoCallRooms: Boolean = false): Flowable<VideoCallRoom> {
        return client.observeCallRooms()
            .filter { it.isVisibleVideoCallRoom(showMyVideoCallRooms) }
    }

    fun observeUnreadCount(): Flowable<Int> {
        // The two counts are interleaved, not summed: each emission comes from either the
        // user-specific or the public source. LATEST keeps only the newest user count when the
        // subscriber lags behind.
        return asUser().flatMapPublisher {
            Flowable.mergeArray(
                client.observeUnreadCountFor(it).toFlowable(BackpressureStrategy.LATEST),
                client.observePublicUnreadCount()
            )
        }
    }

    @SuppressLint("CheckResult")
    fun markChannelReadWithLog(channelUserId: String, lastSeenMessageId: String) {
        // Fire-and-forget: the disposable is discarded, so this cannot be cancelled, and the
        // outcome is only logged. The request is subscribed on the io scheduler.
        declareMessagesSeen(channelUserId, lastSeenMessageId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { Timber.e(it, "Error declaring messages as seen!") },
                onComplete = { Timber.d("Declared messages seen for userChannel: $channelUserId") }
            )
    }

    /**
     * Plain text message with mentions and no message type set, so the server default applies.
     */
    fun sendMessage(channelId: String, message: String, mentions: List<MessageMentionInput>): Single<SendMessageMutation.Data> {
        return asUser()
            .flatMap { asUserId ->
                val input = CreateMessageInput(
                    channelId,
                    mentions = mentions,
                    content = Input.optional(message)
                )
                client.sendMessageAs(input, asUserId)
            }
    }

    fun addReaction(messageId: String, reaction: String): Single<AddReactionMutation.Data> {
        return asUser().flatMap {
            client.addReactionAs(messageId, reaction, it)
        }
    }

    fun removeReaction(messageId: String, reaction: String): Single<RemoveReactionMutation.Data> {
        return asUser().flatMap {
            client.removeReactionAs(messageId, reaction, it)
        }
    }

    /**
     * Same as sendMessage except the message is tagged QUESTION.
     */
    fun sendQuestion(
        channelId: String,
        message: String,
        mentions: List<MessageMentionInput>
    ): Single<SendMessageMutation.Data> {
        return asUser()
            .flatMap { asUserId ->
                val input = CreateMessageInput(
                    channelId,
                    mentions = mentions,
                    type = Input.optional(MessageType.QUESTION),
                    content = Input.optional(message)
                )
                client.sendMessageAs(input, asUserId)
            }
    }

    fun createChannel(userId: String, name: String?): Single<CreateChannelMutation.Data> {
        return asUser().flatMap { client.createChannelAs(userId, it, name) }
    }

    /**
     * The message is created only after the upload succeeds; it carries just the file and no text.
     */
    fun sendFileMessage(channelId: String, uri: Uri): Single<SendMessageMutation.Data> {
        return asUser().flatMap { asUserId ->
            uploadFile(uri).flatMap { uploadId ->
                val input = CreateMessageInput(
                    channelId,
                    files = listOf(MessageFileInput(uploadId = uploadId))
                )
                client.sendMessageAs(input, asUserId)
            }
        }
    }

    fun leaveVideoCallRoom(videoCallRoomId: String): Single<LeaveVideoCallRoomMutation.Data> {
        return asUser().flatMap { asUserId ->
            client.leaveVideoCallRoomAs(videoCallRoomId, asUserId)
        }
    }

    /**
     * observeOn only moves the log callbacks to the io scheduler; it does not choose the thread on
     * which the request is subscribed. The result is not kept, so the call cannot be cancelled.
     */
    fun leaveVideoCallRoomAsync(videoCallRoomId: String) {
        leaveVideoCallRoom(videoCallRoomId)
            .observeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onSuccess = { Timber.d("Left the video call room: $videoCallRoomId") },
                onError = { Timber.e(it, "Error leaving the video call room: $videoCallRoomId") }
            )
    }

    /**
     * Emits the server-side upload id once the bytes have been posted. If the Uri cannot be
     * opened, an error Single with FileNotFoundException is returned without contacting the API.
     */
    private fun uploadFile(uri: Uri): Single<String> {
        val info: UploadInfo = openUploadInfo(uri)
            ?: return Single.error(FileNotFoundException("File with given uri doesn't exist: $uri"))

        // These locals carry the upload target from the doOnSuccess step to the upload flatMap
        // below; that later step relies on them being written first.
        var url: String? = null
        lateinit var fields: HashMap<String, String>
        var uploadId: String? = null

        return asUser()
            .flatMap { asUserId ->
                client.requestFileUploadAs(info.fileName, info.contentType, info.length.toInt(), asUserId)
            }
            .doOnSuccess {
                // first() throws NoSuchElementException when the API returns no upload slot, which
                // fails the whole Single.
                val file = it.requestFileUpload.first()
                val result = file.postUploadUrl
                url = result.url
                uploadId = file.id
                fields = hashMapOf<String, String>().apply {
                    result.fields.forEach {
                        // Field names are lower-cased with the default locale before being passed
                        // to the uploader; if two names differ only in case, the later one wins.
                        put(it.name.lowercase(Locale.getDefault()), it.value)
                    }
                }
            }
            .map {
                val maxSizeInBytes = it.requestFileUpload.first().postUploadUrl.maxSizeInBytes
                // The whole file is read into memory only when it fits: 5,000,000 bytes against a
                // limit of 10,485,760 is read, 12,000,000 raises FileTooBigException and errors
                // the chain.
                if (info.length <= maxSizeInBytes) {
                    info.inputStream.use { it.readBytes() }
                } else {
                    throw FileTooBigException("Max chat api upload size exceeded!", info.length, maxSizeInBytes.toLong())
                }
            }
            .flatMap { bytes ->
                amazonClient.uploadBytes(fields, info.contentType, bytes, url!!)
                    .toSingle { uploadId!! }
            }
            .doFinally { runCatching { info.inputStream.close() } }
    }

    /**
     * The vararg array is passed to the client as is; with no ids the client still receives an
     * empty array.
     */
    fun fetchMessages(vararg ids: String): Single<List<MessageFragment>> {
        return asUser().flatMap { asUserId ->
            client.fetchMessagesAs(ids, asUserId)
        }
    }

    fun updateExternalLinks(
        eventIds: List<String>?,
        input: ExternalLinkInput?
    ): Observable<PublicChannelsQuery.Data> {
        // Emits the public channels data returned by the client for the changed links.
        return asUser().flatMapObservable { updateExternalLinksAs(eventIds, input, it) }
    }

    private fun updateExternalLinksAs(
        eventIds: List<String>?,
        input: ExternalLinkInput?,
        asUserId: String
    ) = client.updateExternalLinksAs(eventIds, input, asUserId)

    fun voteOnMessage(
        messageId: String,
        vote: VoteState
    ): Single<MessageFragment> {
        return asUser()
            .flatMap {
                client.voteOnMessageAs(messageId, vote, it)
            }
    }

    /**
     * Only the first owned channel is kept; an empty list makes first() throw and the stream
     * error.
     */
    fun ownedChannel(channelId: String): Observable<OwnedChannelDetailsQuery.OwnedChannel> {
        return client.fetchOwnedChannelDetails(channelId)
            .map {
                it.ownedChannels.first()
            }
    }

    fun ownedChannelMessages(
        channelId: String,
        pagination: CursorPaginationInput
    ): Observable<OwnedChannelMessagesQuery.Data> {
        return client.fetchOwnedChannelMessages(channelId, pagination)
    }

    fun ownedUsers(): Observable<OwnedUsersQuery.Data> {
        return client.fetchOwnedUsers()
    }

    fun publicChannelDetails(
        userId: String,
        channelId: String
    ): Observable<ChatDetailsQueryData> {
        // Each channel details emission is expanded into possibly several requests, and their
        // output is merged into a single stream.
        return client.getPublicChannelDetails(userId, channelId)
            .flatMap { data ->
                val planningIds = data.publicChannels.firstOrNull()
                    ?.channel?.fragments?.channelFragment
                    ?.externalLinks
                    ?.filter { it.type == ExternalLinkType.PLANNING }
                    ?.map { it.id }

                // Only the first EVENT link is used; any others are ignored.
                val connectedEventId = data.publicChannels.firstOrNull()
                    ?.channel?.fragments?.channelFragment
                    ?.externalLinks
                    ?.filter { it.type == ExternalLinkType.EVENT }
                    ?.firstOrNull()
                    ?.id

                // Plannings and the event title are only loaded when the channel links both;
                // otherwise the channel details come alone (no programs, blank title).
                if (planningIds != null && connectedEventId != null) {
                    // Plannings are fetched first, then the event title, and both are paired so
                    // the result holds plannings plus title.
                    providerCoreApolloClient.get().fetchPlanningsByIds(planningIds, connectedEventId)
                        .flatMap {
                            providerCoreApolloClient.get().fetchEventBasicInfo(connectedEventId, null)
                                .map { eventData ->
                                    it to eventData.title
                                }
                        }
                        .map {
                            // Pair first is the plannings result and second is the event title.
                            ChatDetailsQueryData(data, it.first, it.second)
                        }
                } else {
                    // Fallback used when either link kind is missing: no plannings and an empty
                    // title.
                    Observable.just(ChatDetailsQueryData(data, null, ""))
                }
            }
    }

    fun publicChannelMessages(
        channelId: String,
        pagination: CursorPaginationInput
    ): Observable<PublicChannelMessagesQuery.Data> {
        return asUser().flatMapObservable { client.fetchPublicChannelMessagesAs(channelId, pagination, it) }
    }

    fun questions(
        channelId: String,
        cursor: String?
    ): Observable<QuestionsQuery.Data> {
        return asUser().flatMapObservable { client.fetchQuestionsAs(channelId, cursor, it) }
    }

    fun markChannelRead(channelId: String): Completable {
        return asUser().flatMapCompletable { client.markChannelReadAs(channelId, it) }
    }

    fun joinChannel(channelId: String): Completable {
        return asUser().flatMapCompletable { client.joinChannelAs(channelId, it) }
    }

    fun removeChannelUser(channelUserId: String): Completable {
        return asUser().flatMapCompletable {
            client.removeChannelUserAs(channelUserId, it)
        }
    }

    /**
     * The room is created with the VONAGE provider; both branches below emit a VideoCallRoom
     * fragment.
     */
    fun createVideoCallRoom(channelId: String): Single<VideoCallRoom> {
        return asUser()
            .flatMap { asUserAdmin ->
                client.createCallRoom(channelId, asUserAdmin, VideoCallProviderEnum.VONAGE)
                    .map { it.createVideoCallRoom.fragments.videoCallRoom }
                    // Join the room right away when it carries no join data yet
                    .flatMapIf( { (it.joinVideoCall?.asVideoCallJoinDataVonage == null && it.joinVideoCall?.asVideoCallJoinDataWhereBy == null) }
                    ) {
                        // The join result is mapped back to its room fragment so the caller gets
                        // the same type as when no join is needed.
                        joinVideoCallRoom(it.id)
                            .map { it.videoCallRoom.fragments.videoCallRoom }
                    }
            }
    }

    fun joinVideoCallRoom(videoCallRoomId: String): Single<JoinVideoCallRoomMutation.Data> {
        return asUser()
            .flatMap { asUserId ->
                client.joinVideoCallRoomAs(videoCallRoomId, asUserId)
            }
    }

    /**
     * Returns null when the scheme is neither content nor file (including a null scheme), when no
     * MIME type can be found, or when the file or stream is missing. The returned stream is open,
     * and the caller must close it.
     */
    private fun openUploadInfo(uri: Uri): UploadInfo? {
         when (uri.scheme) {
             ContentResolver.SCHEME_CONTENT -> {
                 // A missing display name becomes an empty string below; a null MIME type or
                 // stream gives up with null.
                 val (name, fileSize) = contentResolver.queryFileInfo(uri)
                 val mimeType = contentResolver.getMimeType(uri) ?: return null
                 val inputStream = contentResolver.openInputStream(uri) ?: return null
                 return UploadInfo(name ?: "", fileSize, mimeType, inputStream)
             }
             ContentResolver.SCHEME_FILE -> {
                 // The MIME type comes only from the extension in the Uri text, e.g. "photo.jpg"
                 // maps to image/jpeg; a file without a known extension is rejected.
                 val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                 val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                 val file = uri.toFile()
                 if (file.exists() && mimeType != null) {
                     return UploadInfo(file.name, file.length(), mimeType, FileInputStream(file))
                 }
             }
        }
        return null
    }

    private fun VideoCallRoom.isVisibleVideoCallRoom(showMyVideoCallRooms: Boolean): Boolean {
        // A room is shown when own rooms are requested or its creator differs from the acting
        // user. A room with no creator is shown when asUserId is set, but hidden while asUserId is
        // null, since null equals null.
        return showMyVideoCallRooms || createdBy?.userId != asUserId
    }

    /**
     * Unlike most calls this does not go through asUser; it passes the ids straight to the client
     * and returns whatever the client returns.
     */
    fun declareMessagesSeen(channelUserId: String, lastSeenMessageId: String) =
        client.declareMessagesSeen(channelUserId, lastSeenMessageId)

    // this tries to obtain the currently logged in user as user id
    private fun asUser(): Single<String> {
        // defer re-runs this check on each subscription, so a user who signs in after construction
        // is picked up; once found, the id stays cached. Subscribing while no user is known fails
        // with IllegalStateException.
        return Single.defer {
            if (asUserId == null) {
                asUserId = accessRepository.selfUser?.userId
            }
            asUserId?.let {
                Single.just(it)
            } ?: Single.error(IllegalStateException("asUserId has not been set!"))
        }
    }

    /**
     * Holds an open input stream, so an instance owns a live resource until uploadFile closes it.
     */
    private data class UploadInfo(
        val fileName: String,
        val length: Long,
        val contentType: String,
        val inputStream: InputStream,
    )

    companion object {
        /**
         * Lowest page accepted by observeChannelUsers.
         */
        private const val MIN_PAGE = 0
        /**
         * Used both as the request limit and as the divisor for page offsets and page counts.
         */
        private const val CHANNEL_USERS_PER_PAGE = 40
    }
}
