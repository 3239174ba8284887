/*
 * Manages the user's connections, contacts, meetings, tags, terms state, scans and image uploads
 * by combining the API client, the local database and the event and locale repositories. Most
 * methods pass straight through to coreClient or db and return RxJava streams. A few of them add
 * side effects: connection requests, meeting requests and deletions publish to two relays held in
 * the companion object, so every instance shares them. syncContacts and syncOfflineScans push
 * locally stored edits and scans to the server in sequential batches of seven and write the
 * outcomes back. observeConnections combines the database cache with a full cursor-paged network
 * fetch that is saved locally.
 */
package com.dravono.apps.core.data

import android.net.Uri
import app.api.ApiClient
import app.api.MultipartUploader
import com.jakewharton.rxrelay3.BehaviorRelay
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import com.dravono.apps.android.coreapi.ConnectionQuery
import com.dravono.apps.android.coreapi.CreateContactMutation
import com.dravono.apps.android.coreapi.CreateOCRContactMutation
import com.dravono.apps.android.coreapi.CreateUploadUrlMutation
import com.dravono.apps.android.coreapi.EventPersonQuery
import com.dravono.apps.android.coreapi.FetchSelfCustomFieldsQuery
import com.dravono.apps.android.coreapi.MyConnectionsQuery
import com.dravono.apps.android.coreapi.ScanCodeMutation
import com.dravono.apps.android.coreapi.UpdateEventPersonMutation
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.UserTermsAndConditionsStateQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.fragment.Company
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.type.Core_CompanyCreateInput
import com.dravono.apps.android.coreapi.type.Core_CompanyInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_SendConnectionRequestInput
import com.dravono.apps.android.coreapi.type.Core_TagInput
import com.dravono.apps.android.coreapi.type.Core_TagTypeEnum
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.data.SessionManager
import app.data.DatabaseRepository
import com.dravono.apps.core.data.db.room.model.ContactInfo
import com.dravono.apps.core.data.db.room.model.OfflineScan
import entities.ParticipantInfo as ScannedUser
import meetings.UserMeetingsConverter
import meetings.UserMeetingsData
import api.ApiContactType
import com.dravono.apps.core.data.db.room.model.contacts.Contact
import com.dravono.apps.core.data.db.room.model.contacts.ContactTag
import app.presence.PresenceStatus
import app.paging.CursorPaginatedResponse
import reactive.asObservable
import scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import network.GraphQlErrorsException as ApiException
import network.toDate
import timber.log.Timber

/**
 * The instance holds only its injected dependencies. The only shared state is the pair of
 * companion relays, which any instance may publish to.
 */
class ContactRepository(
    private val db: DatabaseRepository,
    private val sessionManager: SessionManager,
    private val coreClient: ApiClient,
    private val eventsRepository: EventRepository2,
    private val utilsRepository: LocaleRepository,
    private val amazonClient: MultipartUploader,
    private val schedulerProvider: SchedulerProvider,
    private val userMeetingsQueryConverter: UserMeetingsConverter,
) {

    /**
     * Because the relay is a BehaviorRelay, a new subscriber first receives the most recently
     * deleted connection id, if one exists, and then later deletions. The relay never completes.
     */
    fun observeDeletedConnections(): Observable<String> = deletedConnectionRelay.asObservable()

    /**
     * Replays the latest status change to each new subscriber, as the deleted-connection stream
     * does.
     */
    fun observeStatusChanges(): Observable<PersonIdentifierWithStatusChange> = statusChangeRelay.asObservable()

    /**
     * Wraps the single person id in a list for the client call. The client takes placeId before
     * slotId, which is the reverse of this method's own parameter order.
     */
    private fun createMeetingRequestInternal(personId: String, eventId: String, slotId: String, placeId: String, userNotes: String?): Single<Meeting> {
        return coreClient
            .createMeeting(
                listOf(personId),
                eventId,
                placeId,
                slotId,
                userNotes
            )
            .map {
                // Unwraps the response to its Meeting fragment, so callers never see the raw
                // mutation data.
                it.fragments.meeting
            }
    }

    /**
     * Creates a meeting request with placeId
     */
    fun requestMeeting(eventPersonId: String, eventId: String, slotId: String, placeId: String, userNotes: String?): Single<Meeting> {
        // The PENDING status is published only after the API call succeeds, keyed as an event
        // person. A failed request publishes nothing.
        return createMeetingRequestInternal(eventPersonId, eventId, slotId, placeId, userNotes)
            .doOnSuccess {
                statusChangeRelay.accept(
                    PersonIdentifierWithStatusChange(
                        PersonIdentifier.EventPerson(eventPersonId),
                        PresenceStatus.PENDING
                    )
                )
            }
    }
    
    /**
     * Creates a meeting with an Exhibitor
     */
    fun createExhibitorMeeting(exhibitorId: String, eventId: String, slotId: String, placeId: String, userNotes: String?): Single<Meeting> {
        // Uses the same mutation as requestMeeting but publishes no status change.
        return createMeetingRequestInternal(exhibitorId, eventId, slotId, placeId, userNotes)
    }

    fun updateEventPersonFields(eventPersonId: String, fields: List<Core_CustomFieldUnionInput>): Single<UpdateEventPersonMutation.Data> {
        return coreClient.updateEventPerson(eventPersonId, fields)
    }

    // EVENT PERSON //

    fun getUser2(personId: String): Observable<EventPersonQuery.Data> {
        return coreClient.fetchEventPerson(personId)
    }

    fun getConnection(connectionId: String): Observable<ConnectionQuery.Data> {
        return coreClient.fetchConnection(connectionId)
    }

    fun getConnectionStatus(connectionId: String): Maybe<String> {
        return coreClient.getConnectionStatus(connectionId)
    }

    fun deleteConnection(id: String): Completable {
        // Subscribers learn of the deletion only once the server call has completed. If the call
        // fails, no id is published.
        return coreClient.deleteConnection(id).doOnComplete { deletedConnectionRelay.accept(id) }
    }

    fun updateConnection(userId: String, note: String?, tags: List<String>?): Completable {
        return coreClient.updateConnection(userId, note, tags)
    }

    fun getContactInfo(connectionId: String): Maybe<ContactInfo> {
        return db.observeConnection(connectionId)
    }

    fun saveContactInfo(info: ContactInfo): Completable {
        return db.saveConnection(info)
    }

    fun getUserConnections(userId: String, searchTerm: String?): Observable<CursorPaginatedResponse<BasicUserInfo>> {
        return coreClient.fetchConnectedUserConnections(userId, searchTerm)
    }

    fun getCompanies(searchTerm: String?, cursor: String?): Observable<CursorPaginatedResponse<Company>> {
        return coreClient.fetchCompanies(searchTerm, cursor)
    }

    fun getSelfCode(): Single<String> {
        return coreClient.getSelfCode()
    }

    // USER //

    fun searchUserTags(query: String): Observable<List<String>> {
        return getUserTags(query)
    }

    fun updateUserTags(tags: List<String>): Completable {
        // Sets only the tags field and leaves the other Core_UserInput fields at their defaults.
        // The mutation's returned data is then dropped by ignoreElement.
        val input = Core_UserInput(
            tags = Input.optional(tags)
        )
        return coreClient.updateUserSimple(input)
            .ignoreElement()
    }

    fun getUser(userId: String): Observable<UserQuery.Data> {
        return coreClient.fetchUser(userId)
    }

    fun getSelfCustomFields(eventId: String): Observable<FetchSelfCustomFieldsQuery.Data> {
        return coreClient.fetchSelfCustomFields(eventId)
    }

    fun updateUser(data: Core_UserInput): Completable {
        return coreClient.updateUser(data)
    }

    fun getUserTags(search: String): Observable<List<String>> {
        // A missing tags object, a missing nodes list or a null tag value all collapse away. Every
        // emission is therefore a list, and it may be empty.
        return coreClient.searchUserTags(search).map { data ->
            data.tags?.nodes?.mapNotNull { tag -> tag?.value }.orEmpty()
        }
    }

    fun sendConnectionRequest(userId: String, eventId: String?, message: String?): Completable {
        val input = Core_SendConnectionRequestInput(
            userId,
            Input.optional(eventId),
            Input.optional(message),
        )

        return coreClient
            .sendConnectionRequest(input)
            .doOnComplete {
                // Marks the person as PENDING only after the request completes. The key is
                // PersonIdentifier.User, whereas requestMeeting uses PersonIdentifier.EventPerson.
                statusChangeRelay.accept(
                    PersonIdentifierWithStatusChange(
                        PersonIdentifier.User(userId),
                        PresenceStatus.PENDING
                    )
                )
            }
    }

    fun joinCompany(companyId: String): Completable {
        return coreClient.joinCompany(companyId).ignoreElement()
    }

    fun refreshSelf(): Completable {
        return coreClient.refreshSelf()
    }

    // TOS //

    fun getTermsAndConditionsState(userId: String): Single<UserTermsAndConditionsStateQuery.Data> {
        return this.coreClient.fetchUserTermsState(userId)
    }

    fun acceptTerms(): Completable {
        return coreClient.setTermsAgreement()
    }

    // PAGINATED

    fun getEventConnections(eventId: String, searchTerm: String?): Observable<CursorPaginatedResponse<BasicEventPersonInfo>> {
        // Flattens each node to its BasicEventPersonInfo fragment and builds the page from the
        // page-info fragment plus the server's totalCount.
        return coreClient.fetchMyEventConnections(eventId, searchTerm)
            .map { data ->
                data.eventConnections.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(
                    data.eventConnections.nodes.map { it.fragments.basicEventPersonInfo },
                    data.eventConnections.totalCount
                )
            }
    }

    fun getUserMeetings(
        userId: String,
        eventId: String,
    ): Observable<UserMeetingsData> {
        return coreClient
            .fetchMeetingsWithUser(userId, eventId)
            .map { userMeetingsQueryConverter.toUserMeetingsData(it) }
    }

    // ConnectionScan

    fun createContact(eventId: String?, personData: Core_PersonInput, scannedTagValue: String?): Single<CreateContactMutation.Data> {
        return coreClient.createContact(
            eventId,
            personData,
            scannedTagValue
        )
    }

    fun updateCompany(data: Core_CompanyInput): Completable {
        return coreClient.updateCompany(data)
    }

    fun createCompany(data: Core_CompanyCreateInput): Completable {
        return coreClient.createCompany(data)
    }

    fun leaveCompany(): Completable {
        return coreClient.leaveCompany()
    }

    /**
     * When the caller omits eventId, the default reads the selected event at each call rather than
     * once.
     */
    fun scanCode(
        content: String,
        eventId: String? = eventsRepository.getSelectedEventId(),
        note: String? = null,
        scannedTagValues: List<String>? = null,
        score: Double? = null
    ): Single<ScanCodeMutation.Data> {
        // A null tag list stays null instead of becoming empty. Each tag is sent with type USER.
        val coreScannedTagValues = scannedTagValues?.map { tag ->
            Core_TagInput(
                value = tag,
                type = Core_TagTypeEnum.USER
            )
        }

        return coreClient.scanCode(
            content,
            eventId,
            note,
            coreScannedTagValues,
            score
        )
    }

    fun uploadImage(uri: Uri): Single<String> {
        // The map is filled inside the stream. Each call gets its own map and fileUrl, but
        // resubscribing the returned Single reuses and overwrites them.
        val fields: HashMap<String, String> = HashMap()
        var fileUrl: String? = null

        return createUploadImageUrl(uri)
            .subscribeOn(schedulerProvider.io())
            .flatMapCompletable { data ->
                fileUrl = data.core_createUploadUrl.fileUrl
                for (field in data.core_createUploadUrl.fields) {
                    // Form field names are lowercased, so "Content-Type" becomes "content-type".
                    // Two names that differ only in case end up in one key, and the later value
                    // wins.
                    fields[field.name.lowercase()] = field.value
                }
                // The file is sent only after the upload URL and fields have arrived.
                uploadToAmazon(fields, uri, data.core_createUploadUrl.url)
            }
            .toSingle {
                // The file URL captured from the first response is emitted only after the upload
                // completes, so the caller gets it only once the file is stored.
                fileUrl
            }
    }

    fun createOcrContact(imageUrl: String): Single<CreateOCRContactMutation.Data> {
        return coreClient.createOcrContact(imageUrl)
    }

    fun createUploadImageUrl(uri: Uri): Single<CreateUploadUrlMutation.Data> {
        return coreClient.createUploadUrl(uri)
    }

    private fun uploadToAmazon(uploadRequests: HashMap<String, String>, uri: Uri, uploadUrl: String): Completable {
        return amazonClient.uploadImage(uploadRequests, uri, uploadUrl)
    }

    fun syncContacts(): Completable {
        // Each list from the database is mapped to cold per-contact syncs, which do not start when
        // created. chunked(7) groups them, for example 16 contacts into batches of 7, 7 and 2.
        // merge runs one batch in parallel, and concat starts the next batch only when the current
        // one completes. An error is logged and still passed on to the subscriber.
        return db
            .observeConnections()
            .subscribeOn(schedulerProvider.io())
            .flatMapCompletable { contactInfos ->
                // Syncs run in batches of 7 in parallel, one batch after the other
                Observable.concat(
                    contactInfos
                        .map { info -> syncContactInfo(info) }
                        .chunked(7)
                        .map { batch -> Observable.merge(batch.map { it.toObservable<Unit>() }) }
                )
                    .ignoreElements()
                    .subscribeOn(schedulerProvider.io())
            }
            .doOnError { error ->
                Timber.e(error, "Error syncing contact info")
                Completable.error(error)
            }
    }

    private fun syncContactInfo(info: ContactInfo): Completable {
        // A null rating becomes 0.0F, which updateConnectionScore sends as null because it is
        // below 1. The local record is deleted only after the note/tags update and the rating
        // update have both succeeded.
        val updateScore = updateConnectionScore(info.id, info.rating?.toFloat() ?: 0.0F)
            .andThen(db.deleteContactInfo(info))
        return updateConnection(info.id, info.note, info.tags)
            .andThen(updateScore)
            .subscribeOn(schedulerProvider.io())
            .onErrorResumeNext {
                // On any failure the same id, rating, note and tags are saved again locally, so
                // the contact is retried on the next sync. The error is swallowed and does not
                // stop the batch.
                saveContactInfo(ContactInfo(info.id, info.rating, info.note, info.tags))
            }
    }

    fun syncOfflineScans(): Completable {
        // Works like syncContacts, with batches of 7 run one after another. Scans already
        // synchronized become an immediate complete but still take a slot in their batch.
        return utilsRepository
            .getScans()
            .subscribeOn(schedulerProvider.io())
            .flatMapCompletable { offlineScans ->
                // Syncs run in batches of 7 in parallel, one batch after the other
                Observable.concat(
                    offlineScans
                        .map { scan ->
                            if (!scan.isSynchronized) {
                                syncOfflineScan(scan)
                            } else {
                                Completable.complete()
                            }
                        }
                        .chunked(7)
                        .map { batch -> Observable.merge(batch.map { it.toObservable<Unit>() }) }
                )
                    .ignoreElements()
                    .subscribeOn(schedulerProvider.io())
            }
            .doOnError { error ->
                Timber.e(error, "Error syncing offline scans")
                Completable.error(error)
            }
    }

    private fun syncOfflineScan(scan: OfflineScan): Completable {
        // Resends the stored scan and then turns the server's result into a saved participant, or
        // into a scan marked invalid.
        return scanCode(scan.content, scan.eventId, scan.note, scan.tags, scan.rating)
            .flatMapCompletable { data ->
                val result = data.core_scanCode.fragments.scanCodeResult
                // The defaults describe a connected user. The event-person branch may clear
                // isUser, and the self branch sets SELF. If more than one result type were
                // present, the later branch's fields would overwrite the earlier ones.
                var status = PresenceStatus.CONNECTED
                var isUser = true
                var id: String? = null
                var firstName: String? = null
                var lastName: String? = null
                var jobTitle: String? = null
                var organization: String? = null
                var photoUrl: String? = null

                val eventPerson = result.asCore_ScanCodeEventPerson
                if (eventPerson != null) {
                    val info = eventPerson.person.fragments.basicEventPersonInfo
                    // Falls back to the event person when there is no user behind it
                    id = info.userId ?: info.id.also { isUser = false }
                    firstName = info.firstName
                    lastName = info.lastName
                    jobTitle = info.jobTitle
                    organization = info.organization
                    photoUrl = info.photoUrl
                }

                result.asCore_ScanCodeMe?.me?.fragments?.selfUser?.fragments?.publicUser?.let { publicUser ->
                    status = PresenceStatus.SELF
                    id = publicUser.id
                    firstName = publicUser.fragments.publicPerson?.firstName
                    lastName = publicUser.fragments.publicPerson?.lastName
                    jobTitle = publicUser.fragments.publicPerson?.jobTitle
                    organization = publicUser.fragments.publicPerson?.organization
                    photoUrl = publicUser.fragments.publicPerson?.photoUrl
                }

                result.asCore_ScanCodeUser?.user?.fragments?.publicUser?.let { publicUser ->
                    id = publicUser.id
                    firstName = publicUser.fragments.publicPerson?.firstName
                    lastName = publicUser.fragments.publicPerson?.lastName
                    jobTitle = publicUser.fragments.publicPerson?.jobTitle
                    organization = publicUser.fragments.publicPerson?.organization
                    photoUrl = publicUser.fragments.publicPerson?.photoUrl
                }

                // This is set only for a failure result. For example, a failure carrying an error
                // code stores that code's raw value on the invalid scan.
                val failureReason = result.asCore_ScanCodeFailure?.let { it.errorCode?.rawValue }

                // Copying the vars into vals lets the null check below smart-cast them. A self or
                // user result whose public person is null lacks names and takes the invalid
                // branch.
                val (userId, userFirstName, userLastName) = Triple(id, firstName, lastName)
                if (userId != null && userFirstName != null && userLastName != null) {
                    val scannedUser = ScannedUser(
                        userId,
                        scan.eventId,
                        userFirstName,
                        userLastName,
                        jobTitle,
                        organization,
                        photoUrl,
                        status.name,
                        isUser
                    )
                    val syncedScan = scan.copy(isSynchronized = true, userId = id)
                    // The participant is saved before the scan, and the scan stores the resolved
                    // id as its userId.
                    utilsRepository.saveUser(scannedUser).flatMapCompletable {
                        utilsRepository.saveScanAndGetId(syncedScan).ignoreElement()
                    }
                } else {
                    utilsRepository.saveScanAndGetId(
                        scan.copy(isValid = false, isSynchronized = true, errorCode = failureReason)
                    ).ignoreElement()
                }
            }
            .onErrorResumeNext {
                // An API error marks the scan invalid and synchronized and then still fails. The
                // failure stops the concat, so later batches of this sync do not run. Any other
                // error leaves the scan unsynchronized so it is tried again on the next sync.
                if (it is ApiException) {
                    utilsRepository.saveScanAndGetId(scan.copy(isValid = false, isSynchronized = true))
                        .ignoreElement()
                        .andThen(Completable.error(it))
                } else {
                    Completable.error(it)
                }
            }
    }

    /**
     * Retrieves list of matchmaking criteria tags
     */
    fun observeMatchmakingCriteria(): Observable<List<String>> {
        // Each self emission triggers a fetch for that user id. concatMap waits for the previous
        // fetch to complete before starting the next, so no fetches overlap.
        return sessionManager
            .selfObservable
            .map { it.userId }
            .concatMap { coreClient.fetchMatchmakingCriteria(it) }
    }

    fun getLocalTags(): Single<List<ContactTag>> {
        return db.observeTags()
    }

    fun exportContacts(): Single<String> = coreClient.exportContact()

    fun getConnectionsByTag(tag: String): Single<List<Contact>> {
        return db.observeContactsByTag(tag)
    }

    /**
     * The contact export's file URL (the API's export takes no person).
     */
    fun exportContact(userId: String): Single<String> = coreClient.exportContact()

    /**
     * Returns the current user's ID
     */
    fun getSelfId(): String? {
        return sessionManager.getSelfId()
    }

    /**
     * Emits the locally cached connections, then fetches all connections from the server
     * and caches them locally in the database.
     */
    fun observeConnections(): Observable<List<Contact>> {
        val cache = db.observeContacts()
        // Requests pages of 600 and bypasses any response cache. lastOrError keeps the final
        // emission of the first fetch and fails if there is none. fetchNextPage then follows the
        // cursor to gather every page.
        val api = coreClient.fetchMyConnections(null, 600, ApolloResponseFetchers.NETWORK_ONLY)
            .lastOrError()
            .flatMap { fetchNextPage(it, ApolloResponseFetchers.NETWORK_ONLY) }
            .map { page ->
                page.results.mapNotNull { node ->
                    node.toConnectionPair()
                }
            }
            .flatMap { result ->
                db.saveContacts(result)
                    .toSingleDefault(result.map { it.first })
            }
        // Single.merge subscribes to the cache and the network fetch together and emits each
        // result as it arrives. The emission order therefore follows which one finishes first.
        return Single.merge(cache, api)
            .toObservable()
    }

    fun clearConnections(): Completable {
        return coreClient.clearConnections()
    }

    private fun MyConnectionsQuery.Node.toConnectionPair(): Pair<Contact, List<ContactTag>>? {
        // The return null inside the let returns from this whole function. A user node that lacks
        // its info yields null rather than falling through to the contact branch. Nodes matching
        // neither type also yield null and are dropped by mapNotNull.
        return (asCore_ConnectionUser)?.let { otherUser ->
            val userId = otherUser.fragments.basicUserInfo?.id ?: return null
            val userFragment = otherUser.fragments.basicUserInfo.fragments.basicPersonInfo ?: return null
            val status = PresenceStatus.fromFragment(userFragment.userInfo.fragments.userInfo)
            val tagList = otherUser.tags?.filterNotNull()?.map { ContactTag(it.value) }.orEmpty()
            // Missing first or last names become empty strings. Presence status comes from the
            // user's info fragment.
            Contact(
                userId,
                userFragment.firstName.orEmpty(),
                userFragment.lastName.orEmpty(),
                userFragment.jobTitle,
                userFragment.organization,
                userFragment.photoUrl,
                status,
                otherUser.createdAt?.toDate(),
                ApiContactType.USER,
            ) to tagList
        } ?: (asCore_ConnectionContact)?.let { otherPerson ->
            val personFragment = otherPerson.fragments.basicPersonInfo ?: return null
            val tagList = otherPerson.tags?.filterNotNull()?.map { ContactTag(it.value) }.orEmpty()
            // Plain contacts have no presence of their own, so they are always stored as RECORD
            // with type CONTACT.
            Contact(
                otherPerson.id,
                personFragment.firstName.orEmpty(),
                personFragment.lastName.orEmpty(),
                personFragment.jobTitle,
                personFragment.organization,
                personFragment.photoUrl,
                PresenceStatus.RECORD,
                otherPerson.createdAt?.toDate(),
                ApiContactType.CONTACT,
            ) to tagList
        }
    }

    fun updateConnectionScore(connectionId: String, score: Float): Completable {
        // Scores below 1 are sent as null. For example, 0.0 is sent as null and 3.5 is sent
        // unchanged.
        return coreClient.updateConnectionRating(connectionId, score.takeIf { it >= 1.0F })
    }

    // PRIVATE

    /**
     * Follows the cursor of [accumulated] until the last page and merges all pages into one.
     */
    private fun fetchNextPage(
        accumulated: CursorPaginatedResponse<MyConnectionsQuery.Node>,
        fetcher: ResponseFetcher
    ): Single<CursorPaginatedResponse<MyConnectionsQuery.Node>> {
        // When there is no further cursor, the pages gathered so far are the result. This ends the
        // recursion.
        if (accumulated.endCursor == null) {
            return Single.just(accumulated)
        }
        // Each level emits its own page, then one merged page covering everything after it. For
        // pages A, B and C, where C has no cursor, the result is A + (B + C), built with the
        // type's + operator starting from empty. There is one request and one level of recursion
        // per extra page.
        return Single.concat(
            Single.just(accumulated),
            coreClient.fetchMyConnections(
                accumulated.endCursor,
                600,
                fetcher
            )
                .lastOrError()
                .flatMap { fetchNextPage(it, fetcher) }
        )
            .toList()
            .map { pages ->
                var result = CursorPaginatedResponse.empty<MyConnectionsQuery.Node>()
                pages.forEach { page ->
                    result = result + page
                }
                result
            }
    }

    private companion object {
        /**
         * The relays live in the companion object, so all ContactRepository instances publish to
         * and read from the same streams.
         */
        private val deletedConnectionRelay: BehaviorRelay<String> = BehaviorRelay.create()

        private val statusChangeRelay: BehaviorRelay<PersonIdentifierWithStatusChange> = BehaviorRelay.create()
    }

}
