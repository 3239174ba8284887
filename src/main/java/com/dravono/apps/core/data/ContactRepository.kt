package com.dravono.apps.core.data

import android.net.Uri
import app.api.ApiClient
import app.api.MultipartUploader
import com.jakewharton.rxrelay3.b_2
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
import local.ContactInfo
import local.OfflineScan
import local.ScanFailureReason
import local.ScannedUser
import meetings.UserMeetingsConverter
import meetings.UserMeetingsData
import model.ApiConnectionType
import model.ApiContact
import model.ApiTag
import model.PresenceStatus
import app.paging.CursorPaginatedResponse
import reactive.asObservable
import reactive.toObservable
import scheduler.SchedulerProvider
import si.j_2
import si.m_2
import si.s_2
import util.ApiException
import util.toDateTime
import timber.log.Timber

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

    fun observeDeletedConnections(): m_2<String> = deletedConnectionRelay.toObservable()

    fun observeStatusChanges(): m_2<PersonIdentifierWithStatusChange> = statusChangeRelay.toObservable()

    private fun createMeetingRequestInternal(personId: String, eventId: String, slotId: String, placeId: String, userNotes: String?): s_2<Meeting> {
        return coreClient
            .createMeeting(
                listOf(personId),
                eventId,
                placeId,
                slotId,
                userNotes
            )
            .x {
                it.fragments.meeting
            }
    }

    /**
     * Creates a meeting request with placeId
     */
    fun requestMeeting(eventPersonId: String, eventId: String, slotId: String, placeId: String, userNotes: String?): s_2<Meeting> {
        return createMeetingRequestInternal(eventPersonId, eventId, slotId, placeId, userNotes)
            .l {
                // Only event-person meeting requests publish a PENDING status.
                // createExhibitorMeeting does not publish one.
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
    fun createExhibitorMeeting(exhibitorId: String, eventId: String, slotId: String, placeId: String, userNotes: String?): s_2<Meeting> {
        return createMeetingRequestInternal(exhibitorId, eventId, slotId, placeId, userNotes)
    }

    fun updateEventPersonFields(eventPersonId: String, fields: List<Core_CustomFieldUnionInput>): s_2<UpdateEventPersonMutation.Data> {
        return coreClient.updateEventPerson(eventPersonId, fields)
    }

    // EVENT PERSON //

    fun getUser2(personId: String): m_2<EventPersonQuery.Data> {
        return coreClient.getEventPerson(personId)
    }

    fun getConnection(connectionId: String): m_2<ConnectionQuery.Data> {
        return coreClient.getConnection(connectionId)
    }

    fun getConnectionStatus(connectionId: String): j_2<String> {
        return coreClient.getConnectionStatus(connectionId)
    }

    fun deleteConnection(id: String): si.b_2 {
        // The deleted id is published to observeDeletedConnections listeners.
        return coreClient.deleteConnection(id).m { deletedConnectionRelay.accept(id) }
    }

    fun updateConnection(userId: String, note: String?, tags: List<String>?): si.b_2 {
        return coreClient.updateConnection(userId, note, tags)
    }

    fun getContactInfo(connectionId: String): j_2<ContactInfo> {
        return db.getContactInfo(connectionId)
    }

    fun saveContactInfo(info: ContactInfo): si.b_2 {
        return db.insertContactInfo(info)
    }

    fun getUserConnections(userId: String, searchTerm: String?): m_2<CursorPaginatedResponse<BasicUserInfo>> {
        return coreClient.getUserConnections(userId, searchTerm)
    }

    fun getCompanies(searchTerm: String?, cursor: String?): m_2<CursorPaginatedResponse<Company>> {
        return coreClient.getCompanies(searchTerm, cursor)
    }

    fun getSelfCode(): s_2<String> {
        return coreClient.getSelfCode()
    }

    // USER //

    fun searchUserTags(query: String): m_2<List<String>> {
        return coreClient.searchUserTags(query)
    }

    fun updateUserTags(tags: List<String>): si.b_2 {
        // Only the tags are set in this input. The user's other fields are not included.
        val input = Core_UserInput(
            tags = f3.j_2.c.c(tags)
        )
        return coreClient.updateUserSimple(input)
            .v()
    }

    fun getUser(userId: String): m_2<UserQuery.Data> {
        return coreClient.getUser(userId)
    }

    fun getSelfCustomFields(eventId: String): m_2<FetchSelfCustomFieldsQuery.Data> {
        return coreClient.fetchSelfCustomFields(eventId)
    }

    fun updateUser(data: Core_UserInput): si.b_2 {
        return coreClient.updateUser(data)
    }

    fun getUserTags(search: String): m_2<List<String>> {
        return coreClient.getUserTags(search).c0 { data ->
            data.tags?.nodes?.mapNotNull { tag -> tag?.value }.orEmpty()
        }
    }

    fun sendConnectionRequest(userId: String, eventId: String?, message: String?): si.b_2 {
        val input = Core_SendConnectionRequestInput(
            userId,
            f3.j_2.c.c(eventId),
            f3.j_2.c.c(message),
        )

        return coreClient
            .sendConnectionRequest(input)
            .m {
                // Observers of observeStatusChanges see this user as PENDING, keyed by user id
                // rather than by event person id.
                statusChangeRelay.accept(
                    PersonIdentifierWithStatusChange(
                        PersonIdentifier.User(userId),
                        PresenceStatus.PENDING
                    )
                )
            }
    }

    fun joinCompany(companyId: String): si.b_2 {
        return coreClient.joinCompany(companyId).v()
    }

    fun refreshSelf(): si.b_2 {
        return coreClient.refreshSelf()
    }

    // TOS //

    fun getTermsAndConditionsState(userId: String): s_2<UserTermsAndConditionsStateQuery.Data> {
        return this.coreClient.getUserTermsAndConditionsState(userId)
    }

    // PAGINATED

    fun getEventConnections(eventId: String, searchTerm: String?): m_2<CursorPaginatedResponse<BasicEventPersonInfo>> {
        return coreClient.getMyEventConnections(eventId, searchTerm)
            .c0 { data ->
                cursorPaginatedResponseOf(
                    data.eventConnections.pageInfo.fragments.pageInfoBis,
                    data.eventConnections.nodes.map { it.fragments.basicEventPersonInfo },
                    data.eventConnections.totalCount
                )
            }
    }

    fun getUserMeetings(
        userId: String,
        eventId: String,
    ): m_2<UserMeetingsData> {
        return coreClient
            .getMeetingsWithUser(userId, eventId)
            .c0 { userMeetingsQueryConverter.convert(it) }
    }

    // ConnectionScan

    fun createContact(eventId: String?, personData: Core_PersonInput, scannedTagValue: String?): s_2<CreateContactMutation.Data> {
        return coreClient.createContact(
            eventId,
            personData,
            scannedTagValue
        )
    }

    fun updateCompany(data: Core_CompanyInput): si.b_2 {
        return coreClient.updateCompany(data)
    }

    fun createCompany(data: Core_CompanyCreateInput): si.b_2 {
        return coreClient.createCompany(data)
    }

    fun scanCode(
        content: String,
        eventId: String? = eventsRepository.getCurrentEventId(),
        note: String? = null,
        scannedTagValues: List<String>? = null,
        score: Double? = null
    ): s_2<ScanCodeMutation.Data> {
        // A null tag list is passed on as null, not as an empty list. Every tag is sent with type
        // USER.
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

    fun uploadImage(uri: Uri): s_2<String> {
        // fields and fileUrl are created per call, so concurrent uploads never share them. The
        // value returned is whatever fileUrl held when the upload step ran.
        val fields: HashMap<String, String> = HashMap()
        var fileUrl: String? = null

        return createUploadImageUrl(uri)
            .E(schedulerProvider.io())
            .p { data ->
                fileUrl = data.core_createUploadUrl.fileUrl
                for (field in data.core_createUploadUrl.fields) {
                    // Field names are lowercased before use, so names that differ only in case
                    // collapse into one key. The value of the last such field wins.
                    fields[field.name.toLowerCase()] = field.value
                }
                uploadToAmazon(fields, uri, data.core_createUploadUrl.url)
            }
            .G {
                fileUrl
            }
    }

    fun createOcrContact(imageUrl: String): s_2<CreateOCRContactMutation.Data> {
        return coreClient.createOcrContact(imageUrl)
    }

    fun createUploadImageUrl(uri: Uri): s_2<CreateUploadUrlMutation.Data> {
        return coreClient.createUploadUrl(uri)
    }

    private fun uploadToAmazon(uploadRequests: HashMap<String, String>, uri: Uri, uploadUrl: String): si.b_2 {
        return amazonClient.uploadImage(uploadRequests, uri, uploadUrl)
    }

    fun syncContacts(): si.b_2 {
        return db
            .getContactInfos()
            .n(schedulerProvider.io())
            .g { contactInfos ->
                // Syncs run in batches of 7 in parallel, one batch after the other
                si.m_2.j(
                    contactInfos
                        .map { info -> syncContactInfo(info) }
                        .chunked(7)
                        .map { batch -> si.m_2.d0(batch.map { it.F() }) }
                )
                    .W()
                    .A(schedulerProvider.io())
            }
            .n { error ->
                Timber.e(error, "Error syncing contact info")
                si.b_2.q(error)
            }
    }

    private fun syncContactInfo(info: ContactInfo): si.b_2 {
        // A missing local score becomes 0.0F, which updateConnectionScore then sends as null
        // because it is below 1.0.
        val updateScore = updateConnectionScore(info.id, info.score?.toFloat() ?: 0.0F)
            .c(db.deleteContactInfo(info))
        return updateConnection(info.id, info.note, info.tags)
            .c(updateScore)
            .A(schedulerProvider.io())
            .v {
                // The rebuilt record keeps the same id, score, note and tags as the original info.
                saveContactInfo(ContactInfo(info.id, info.score, info.note, info.tags))
            }
    }

    fun syncOfflineScans(): si.b_2 {
        return utilsRepository
            .getOfflineScans()
            .E(schedulerProvider.io())
            .p { offlineScans ->
                // Syncs run in batches of 7 in parallel, one batch after the other
                si.m_2.j(
                    offlineScans
                        .map { scan ->
                            if (!scan.isSynced) {
                                // Scans that are already synced still occupy a slot as an empty
                                // completable. This keeps every scan in the list, so the batches
                                // of 7 follow the original order.
                                syncOfflineScan(scan)
                            } else {
                                si.b_2.f()
                            }
                        }
                        .chunked(7)
                        .map { batch -> si.m_2.d0(batch.map { it.F() }) }
                )
                    .W()
                    .A(schedulerProvider.io())
            }
            .n { error ->
                Timber.e(error, "Error syncing offline scans")
                si.b_2.q(error)
            }
    }

    private fun syncOfflineScan(scan: OfflineScan): si.b_2 {
        return scanCode(scan.content, scan.eventId, scan.note, scan.tags, scan.score)
            .p { data ->
                val result = data.core_scanCode.fragments.scanCodeResult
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

                // These blocks run in order, so a later match overwrites the id and names set by
                // an earlier one. Status becomes SELF only here and is never reset. An event
                // person keeps CONNECTED.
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

                val failureReason = result.asCore_ScanCodeFailure?.let { ScanFailureReason.fromErrorCode(it.errorCode) }

                val (userId, userFirstName, userLastName) = Triple(id, firstName, lastName)
                // A scan counts as resolved only when an id, a first name and a last name are all
                // present. Otherwise it is stored as synced and not retryable. failureReason is
                // null unless the result was a ScanCodeFailure, for example an event person with
                // no first name.
                if (userId != null && userFirstName != null && userLastName != null) {
                    val scannedUser = ScannedUser(
                        userId,
                        scan.eventId,
                        userFirstName,
                        userLastName,
                        jobTitle,
                        organization,
                        photoUrl,
                        status,
                        isUser
                    )
                    // id is known to be non-null here, because of the check above. It becomes the
                    // scan's connectionId.
                    val syncedScan = scan.copy(isSynced = true, connectionId = id)
                    utilsRepository.insertScannedUser(scannedUser).p {
                        utilsRepository.updateOfflineScan(syncedScan)
                    }
                } else {
                    utilsRepository.saveOfflineScan(
                        scan.copy(isRetryable = false, isSynced = true, error = failureReason)
                    ).v()
                }
            }
            .v {
                // Only an ApiException marks the stored scan as not retryable. The error is still
                // passed on in both branches. Other errors leave the stored scan untouched, so
                // isSynced stays false and a later syncOfflineScans call tries it again.
                if (it is ApiException) {
                    utilsRepository.saveOfflineScan(scan.copy(isRetryable = false))
                        .v()
                        .c(si.b_2.q(it))
                } else {
                    si.b_2.q(it)
                }
            }
    }

    /**
     * Retrieves list of matchmaking criteria tags
     */
    fun observeMatchmakingCriteria(): m_2<List<String>> {
        return sessionManager
            .selfId
            .asObservable()
            .r { coreClient.getMatchmakingCriteria(it) }
    }

    fun getLocalTags(): s_2<List<ApiTag>> {
        return db.getTags()
    }

    fun getConnectionsByTag(tag: String): s_2<List<ApiContact>> {
        return db.getConnectionsByTag(tag)
    }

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
    fun observeConnections(): m_2<List<ApiContact>> {
        val cache = db.getConnections()
        // Connections are requested 600 per page. fetchNextPage keeps following the cursor until
        // it is null, so the full list is saved, not just the first page.
        val api = coreClient.fetchMyConnections(null, 600, o3.a_2.b)
            .b0()
            .o { fetchNextPage(it, o3.a_2.b) }
            .x { page ->
                page.nodes.mapNotNull { node ->
                    node.toConnectionPair()
                }
            }
            .o { result ->
                db.saveConnections(result)
                    .H(result.map { it.first })
            }
        return s_2.z(cache, api)
            .h0()
    }

    fun clearConnections(): si.b_2 {
        return coreClient.clearConnections()
    }

    private fun MyConnectionsQuery.Node.toConnectionPair(): Pair<ApiContact, List<ApiTag>>? {
        // A return null inside these let blocks leaves toConnectionPair itself, not just the
        // lambda, because let is inline. Nodes that are neither a user nor a contact, or that lack
        // the needed fragments, are dropped by the mapNotNull in observeConnections.
        return (asCore_ConnectionUser)?.let { otherUser ->
            val userId = otherUser.fragments.basicUserInfo?.id ?: return null
            val userFragment = otherUser.fragments.basicUserInfo.fragments.basicPersonInfo ?: return null
            val status = PresenceStatus.fromFragment(userFragment.userInfo.fragments.userInfo)
            // Null tags are skipped. A connection without tags gets an empty list, not null.
            val tagList = otherUser.tags?.filterNotNull()?.map { ApiTag(it.value) }.orEmpty()
            ApiContact(
                userId,
                userFragment.firstName.orEmpty(),
                userFragment.lastName.orEmpty(),
                userFragment.jobTitle,
                userFragment.organization,
                userFragment.photoUrl,
                status,
                otherUser.createdAt?.toDateTime(),
                ApiConnectionType.USER,
            ) to tagList
        } ?: (asCore_ConnectionContact)?.let { otherPerson ->
            val personFragment = otherPerson.fragments.basicPersonInfo ?: return null
            val tagList = otherPerson.tags?.filterNotNull()?.map { ApiTag(it.value) }.orEmpty()
            ApiContact(
                otherPerson.id,
                personFragment.firstName.orEmpty(),
                personFragment.lastName.orEmpty(),
                personFragment.jobTitle,
                personFragment.organization,
                personFragment.photoUrl,
                PresenceStatus.RECORD,
                otherPerson.createdAt?.toDateTime(),
                ApiConnectionType.CONTACT,
            ) to tagList
        }
    }

    fun updateConnectionScore(connectionId: String, score: Float): si.b_2 {
        // Scores below 1.0 are sent as null, not as a value. For example, 0.5 and 0.0 both go out
        // as null, while 3.0 goes out as 3.0.
        return coreClient.updateConnectionScore(connectionId, score.takeIf { it >= 1.0F })
    }

    // PRIVATE

    /**
     * Follows the cursor of [accumulated] until the last page and merges all pages into one.
     */
    private fun fetchNextPage(
        accumulated: CursorPaginatedResponse<MyConnectionsQuery.Node>,
        fetcher: o3.b_2
    ): s_2<CursorPaginatedResponse<MyConnectionsQuery.Node>> {
        // A null nextCursor ends the recursion. A single-page response is returned as is.
        if (accumulated.nextCursor == null) {
            return s_2.w(accumulated)
        }
        return s_2.e(
            s_2.w(accumulated),
            coreClient.fetchMyConnections(
                accumulated.nextCursor,
                600,
                fetcher
            )
                .b0()
                .o { fetchNextPage(it, fetcher) }
        )
            .g0()
            .x { pages ->
                var result = CursorPaginatedResponse.empty<MyConnectionsQuery.Node>()
                pages.forEach { page ->
                    result = result.merge(page)
                }
                result
            }
    }

    private companion object {
        /**
         * These streams live in the companion object, so every ContactRepository instance
         * publishes to and observes the same two streams.
         */
        private val deletedConnectionRelay: b_2<String> = b_2.create()

        private val statusChangeRelay: b_2<PersonIdentifierWithStatusChange> = b_2.create()
    }

}
