/*
 * Wraps one Apollo GraphQL client in a set of RxJava calls that the rest of the app uses for
 * events, people, exhibitors, programs, meetings, connections, notifications, companies and
 * products. The init block builds the client once, with a normalized cache that puts an in-memory
 * LRU layer in front of a SQL store, and every public method then issues a query or mutation
 * through it. Each call is turned into an Observable and then narrowed to a Single, Maybe or
 * Completable, or mapped into the app's cursor-paged result type by the private mapping helpers in
 * the companion object. Mutations that return payload errors inside a successful response are
 * turned into stream errors by the throwIf helpers. Accepting or rejecting a request also pushes
 * the request id into relays that are shared by every instance through the companion object.
 */
package app.api

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile

import app.api.CacheKeyResolver as CoreCacheKeyResolver
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import app.presence.PresenceStatus
import com.apollographql.apollo.fetcher.ResponseFetcher
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.coreapi.AcceptMeetingMutation
import com.dravono.apps.android.coreapi.AddReplyToFormMutation
import com.dravono.apps.android.coreapi.ApplicationConfigQuery
import com.dravono.apps.android.coreapi.ApplyEventProfileMutation
import com.dravono.apps.android.coreapi.BasicExhibitorQuery
import com.dravono.apps.android.coreapi.BookmarkedBravanoQuery
import com.dravono.apps.android.coreapi.BookmarkedProductsQuery
import com.dravono.apps.android.coreapi.CancelMeetingMutation
import com.dravono.apps.android.coreapi.CheckSuggestedEventsCountQuery
import com.dravono.apps.android.coreapi.CommonConnectionsQuery
import com.dravono.apps.android.coreapi.CommunityListQuery
import com.dravono.apps.android.coreapi.CommunityQuery
import com.dravono.apps.android.coreapi.ConnectionQuery
import com.dravono.apps.android.coreapi.CreateCompanyMutation
import com.dravono.apps.android.coreapi.CreateContactMutation
import com.dravono.apps.android.coreapi.CreateMeetingMutation
import com.dravono.apps.android.coreapi.CreateOCRContactMutation
import com.dravono.apps.android.coreapi.CreateUploadUrlMutation
import com.dravono.apps.android.coreapi.DeclineMeetingMutation
import com.dravono.apps.android.coreapi.DeleteConnectionMutation
import com.dravono.apps.android.coreapi.DiscardEventProfileMutation
import com.dravono.apps.android.coreapi.EventBasicInfoQuery
import com.dravono.apps.android.coreapi.EventListQuery
import com.dravono.apps.android.coreapi.EventPersonQuery
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.ExhibitorMembersQuery
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery
import com.dravono.apps.android.coreapi.ExhibitorProgramQuery
import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.BravanoListQuery
import com.dravono.apps.android.coreapi.ExportConnectionInfoAsPdfMutation
import com.dravono.apps.android.coreapi.ExportContactMutation
import com.dravono.apps.android.coreapi.ExportMeetingCalendarQuery
import com.dravono.apps.android.coreapi.ExportMyVisitPdfQuery
import com.dravono.apps.android.coreapi.FetchSelfCustomFieldsQuery
import com.dravono.apps.android.coreapi.FormsQuery
import com.dravono.apps.android.coreapi.JoinCompanyMutation
import com.dravono.apps.android.coreapi.JoinOrganizationEventMutation
import com.dravono.apps.android.coreapi.JoinPublicEventMutation
import com.dravono.apps.android.coreapi.JoinRoundtableMutation
import com.dravono.apps.android.coreapi.LeaveCompanyMutation
import com.dravono.apps.android.coreapi.ListBravanoLinkedToExhibitorQuery
import com.dravono.apps.android.coreapi.ListPlanningsLinkedToPlanningQuery
import com.dravono.apps.android.coreapi.LoginSecretMutation
import com.dravono.apps.android.coreapi.MeetingDetailsQuery
import com.dravono.apps.android.coreapi.MeetingsWithUserQuery
import com.dravono.apps.android.coreapi.MyConnectionsQuery
import com.dravono.apps.android.coreapi.MyEventConnectionsQuery
import com.dravono.apps.android.coreapi.MyExhibitorMeetingsCountQuery
import com.dravono.apps.android.coreapi.MyMatchmakingCriteriaQuery
import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.dravono.apps.android.coreapi.OnlinePeopleQuery
import com.dravono.apps.android.coreapi.PeopleListQuery
import com.dravono.apps.android.coreapi.PlanningsQuery
import com.dravono.apps.android.coreapi.ProductQuery
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.ProductViewQuery
import com.dravono.apps.android.coreapi.ProgramAttendeesQuery
import com.dravono.apps.android.coreapi.ProgramListCursorQuery
import com.dravono.apps.android.coreapi.ProgramListInfoQuery
import com.dravono.apps.android.coreapi.ProgramListQuery
import com.dravono.apps.android.coreapi.ProgramPlaylistQuery
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.android.coreapi.ProgramSpeakersQuery
import com.dravono.apps.android.coreapi.RefreshAccessTokenMutation
import com.dravono.apps.android.coreapi.RegisterDeviceIdMutation
import com.dravono.apps.android.coreapi.ResetAndLoginMutation
import com.dravono.apps.android.coreapi.ScanCodeMutation
import com.dravono.apps.android.coreapi.SearchCompanyQuery
import com.dravono.apps.android.coreapi.HostMeetingQuery
import com.dravono.apps.android.coreapi.LeaveEventMutation
import com.dravono.apps.android.coreapi.UnregisterEventMutation
import com.dravono.apps.android.coreapi.SelfQuery
import com.dravono.apps.android.coreapi.SendConnectionRequestMutation
import com.dravono.apps.android.coreapi.SendFeedbackOnMeetingMutation
import com.dravono.apps.android.coreapi.SetUserTermsAgreementMutation
import com.dravono.apps.android.coreapi.SettingsQuery
import com.dravono.apps.android.coreapi.SimpleSessionQuery
import com.dravono.apps.android.coreapi.SuggestedEventsListQuery
import com.dravono.apps.android.coreapi.SuggestedMatchmakingCriteriaQuery
import com.dravono.apps.android.coreapi.ToggleBookmarkExhibitorMutation
import com.dravono.apps.android.coreapi.ToggleBookmarkProductMutation
import com.dravono.apps.android.coreapi.UnregisterDeviceIdMutation
import com.dravono.apps.android.coreapi.UpdateCompanyMutation
import com.dravono.apps.android.coreapi.UpdateConnectionMutation
import com.dravono.apps.android.coreapi.UpdateConnectionRatingMutation
import com.dravono.apps.android.coreapi.UpdateEventPersonMutation
import com.dravono.apps.android.coreapi.UpdateHostMeetingDayMutation
import com.dravono.apps.android.coreapi.UpdateHostMeetingSlotMutation
import com.dravono.apps.android.coreapi.UpdateMeetingParticipationStatusMutation
import com.dravono.apps.android.coreapi.UpdateMyVisibilityMutation
import com.dravono.apps.android.coreapi.UpdateUserMutation
import com.dravono.apps.android.coreapi.UpdateUserSimpleMutation
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.UserTagsQuery
import com.dravono.apps.android.coreapi.UserTermsAndConditionsStateQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.fragment.Company
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.fragment.PayloadError
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.notifications.AcceptRequestMutation
import com.dravono.apps.android.coreapi.notifications.ConnectionRequestsQuery
import com.dravono.apps.android.coreapi.notifications.MarkAsSeenMutation
import com.dravono.apps.android.coreapi.notifications.MeetingRequestsQuery
import com.dravono.apps.android.coreapi.notifications.NotificationCounterQuery
import com.dravono.apps.android.coreapi.notifications.NotificationsQuery
import com.dravono.apps.android.coreapi.notifications.RateSessionMutation
import com.dravono.apps.android.coreapi.notifications.RejectRequestMutation
import com.dravono.apps.android.coreapi.notifications.ResetNotificationCounterMutation
import com.dravono.apps.android.coreapi.notifications.ToggleBookmarkProgramMutation
import com.dravono.apps.android.coreapi.type.Core_AddReplyToFormInput
import com.dravono.apps.android.coreapi.type.Core_AttendeeStatusEnum
import com.dravono.apps.android.coreapi.type.Core_CompanyCreateInput
import com.dravono.apps.android.coreapi.type.Core_CompanyInput
import com.dravono.apps.android.coreapi.type.Core_ConnectionDataInput
import com.dravono.apps.android.coreapi.type.Core_CreateMeetingParticipantInput
import com.dravono.apps.android.coreapi.type.Core_CreateUploadUrlInput
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.Core_DateRangeInput
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput
import com.dravono.apps.android.coreapi.type.Core_MeetingParticipationStatus
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_PlanningFilterInput
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.dravono.apps.android.coreapi.type.Core_SendConnectionRequestInput
import com.dravono.apps.android.coreapi.type.Core_SendFeedbackOnMeetingInput
import com.dravono.apps.android.coreapi.type.Core_SetUserTermsAgreementInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.android.coreapi.type.Core_TagInput
import com.dravono.apps.android.coreapi.type.Core_TagTypeEnum
import com.dravono.apps.android.coreapi.type.Core_UpdateHostMeetingInput
import com.dravono.apps.android.coreapi.type.Core_UpdateHostMeetingsByEventInput
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.coreapi.type.DeviceType
import com.dravono.apps.core.data.toPageResult
import com.dravono.apps.core.data.toPageResultWithLimit

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import com.apollographql.apollo.api.Input

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

import network.DateParser
import network.GraphQlErrorsException
import network.OperationFailedException
import network.toDate
import network.toObservable
import network.toSingle

import okhttp3.OkHttpClient

import app.paging.CursorPaginatedResponse as PageResult

import app.config.Config as AppConfig

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import time.DateProvider

/**
 * The constructor holds no mutable state apart from the Apollo client it builds, so every call
 * shares that client's cache and transports; dateProvider supplies the default "now" for resetting
 * the notification counter.
 */
class ApiClient(
    context: Context,
    okHttpClient: OkHttpClient,
    config: AppConfig,
    private val dateProvider: DateProvider) {

    /**
     * The HTTP endpoint is the configured API base URL with "/graphql" appended, so a base ending
     * in a slash would give a double slash in the path.
     */
    private val graphqlUrl = config.apiBaseUrl + "/graphql"

    /**
     * Assigned once in init and used by every request method; because the normalized cache belongs
     * to this client, clearConnections drops the cache for all of these calls.
     */
    private val apolloClient: ApolloClient

    init {
        // SQL-backed normalized cache, chained behind an in-memory LRU cache
        val sqlNormalizedCacheFactory = SqlNormalizedCacheFactory(context, "core_cache")
        // Reads check the in-memory LRU layer, capped by EvictionPolicy at 10240 bytes, before the
        // SQL store named "core_cache", and records evicted from memory stay in the SQL store.
        val cacheFactory = LruNormalizedCacheFactory(EvictionPolicy.builder().maxSizeBytes(10240L).build()).chain(sqlNormalizedCacheFactory)

        // One okHttpClient instance feeds both the HTTP transport and the subscription transport,
        // so both use the same client setup. DATETIME scalars go through DateParser, and cache
        // entries are keyed by CoreCacheKeyResolver. NETWORK_FIRST is the client-wide fetcher that any
        // call not given another one uses.
        apolloClient = ApolloClient.builder()
            .serverUrl(graphqlUrl)
            .addCustomTypeAdapter(CustomType.DATETIME, DateParser())
            .enableAutoPersistedQueries(true)
            .normalizedCache(cacheFactory, CoreCacheKeyResolver())
            .subscriptionTransportFactory(WebSocketSubscriptionTransport.Factory(config.apiSubscriptionUrl, okHttpClient))
            .okHttpClient(okHttpClient)
            .defaultResponseFetcher(ApolloResponseFetchers.NETWORK_FIRST)
            .build()
    }

    /**
     * Emits the id of each request that acceptRequest completed; the relay sits in the companion
     * object, so subscribers see accepts made through any ApiClient instance, and as a
     * PublishRelay it replays nothing to late subscribers.
     */
    val acceptRequestRelay: Observable<String>
        get() = acceptRelay

    /**
     * Same as acceptRequestRelay for rejectRequest; a subscriber to both can tell the outcome
     * apart only by which stream emitted.
     */
    val rejectRequestRelay: Observable<String>
        get() = rejectRelay

    /**
     * Builds the cursor input used by most paged calls. Passing limit 50 with a null cursor asks
     * for the first 50 items, and passing the endCursor of the last page asks for the next 50;
     * Input.optional leaves a null cursor out of the request.
     */
    private fun buildCursorPagination(limit: Int, cursor: String?) =
        Core_CursorPaginationInput(after = Input.optional(cursor), first = Input.optional(limit))

    // Config
    fun fetchApplicationConfig(): Observable<ApplicationConfigQuery.Data> {
        // Uses NETWORK_ONLY instead of the client default NETWORK_FIRST set in init.
        return apolloClient.query(
            ApplicationConfigQuery())
            .toBuilder()
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .build()
            .toObservable()
    }

    /**
     * Either eventId or alias may name the event, and both are sent optionally. Callers can
     * override the fetcher, for example with a cache-first policy, while the default repeats the
     * client-wide NETWORK_FIRST.
     */
    fun fetchEvent(
        eventId: String?,
        alias: String? = null,
        fetcher: ResponseFetcher = ApolloResponseFetchers.NETWORK_FIRST
    ): Observable<EventQuery.Data> {
        // Setting the fetcher through toBuilder replaces the client default for this one call
        // only.
        return apolloClient.query(EventQuery(Input.optional(eventId), Input.optional(alias)))
            .toBuilder()
            .responseFetcher(fetcher)
            .build()
            .toObservable()
    }

    /**
     * Uses the client default fetcher and maps each emission down to the EventBasicInfo fragment,
     * so callers never see the rest of the response.
     */
    fun fetchEventBasicInfo(eventId: String?, alias: String?): Observable<EventBasicInfo> =
        apolloClient.query(EventBasicInfoQuery(Input.optional(eventId), Input.optional(alias)))
            .toObservable()
            .map(::extractEventBasicInfo)

    /**
     * Terms state is always read with NETWORK_ONLY so the normalized cache never answers it, and
     * firstOrError gives the first response or an error if none arrives.
     */
    fun fetchUserTermsState(userId: String) : Single<UserTermsAndConditionsStateQuery.Data> {
        return apolloClient.query(UserTermsAndConditionsStateQuery(userId))
            .toBuilder()
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .build()
            .toObservable()
            .firstOrError()
    }

    /**
     * The input always sends agreed = true, so this call can record agreement but never withdraw
     * it; callers get only completion or an error.
     */
    fun setTermsAgreement() : Completable {
        return apolloClient.mutate(SetUserTermsAgreementMutation(
            Core_SetUserTermsAgreementInput(agreed = true)
        ))
            .toObservable()
            .ignoreElements()
    }

    /**
     * Sets availability for every host meeting of one day in one event and returns the updated
     * host meetings.
     */
    fun updateHostMeetingDay(
        eventId: String,
        day: LocalDate,
        isAvailable: Boolean
    ): Single<List<HostMeeting>> {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so the day goes out as a plain date
        // without time or zone; lastOrError waits for the stream to finish before mapping the
        // final response.
        return apolloClient.mutate(UpdateHostMeetingDayMutation(
            eventId = eventId,
            day = Input.optional(day.toString()),
            input = Core_UpdateHostMeetingsByEventInput(
                certifiedAvailable = Input.optional(isAvailable)
            )
        ))
            .toObservable()
            .lastOrError()
            .map(::extractHostMeetings)
    }

    // Fetch people of an event 80 at a time, with an optional search query
    fun fetchPeopleList(
        eventId: String,
        viewId: String,
        cursor: String?,
        search: String?,
        filters: List<Core_EventPeopleListViewFilterInput>,
        withCurrentPerson: Boolean,
        shouldFilterHiddenProfiles: Boolean,
        sort: Core_EventPeopleSortInput?
    ): Observable<PeopleListQuery.Data> {
        // The cursor goes in as the after field with a fixed first of 80. withCurrentPerson and
        // shouldFilterHiddenProfiles are passed straight through, while search, filters and sort
        // are optional inputs.
        return apolloClient.query(PeopleListQuery(
                listViewId = viewId,
                search = Input.optional(search),
                eventId = eventId,
                pagination = Input.optional(Core_CursorPaginationInput(after = Input.optional(cursor), first = Input.optional(80))),
                filters = Input.optional(filters),
                withCurrentPerson = withCurrentPerson,
                shouldFilterHiddenProfiles = shouldFilterHiddenProfiles,
                sort = Input.optional(sort)
            ))
            .toObservable()
    }

    /**
     * The before argument is placed in the after field of the cursor input, with a page size of
     * 50; the community's events are then flattened into a PageResult by toEventPage.
     */
    fun fetchEventList(
        communityId: String,
        before: String?,
        filter: Core_EventsFilterInput,
        order: Core_SortOrderEnum
    ): Observable<PageResult<EventBasicInfo>> {
        // buildCursorPagination(50, null) on the first call gives the first page; the caller
        // passes back the cursor from the previous PageResult to move on.
        val cursorParam = buildCursorPagination(50, cursor = before)
        // The community id is positional, and filter, pagination and order are optional inputs in
        // that order.
        return apolloClient.query(EventListQuery(
                communityId,
                Input.optional(filter),
                Input.optional(cursorParam),
                Input.optional(order)))
            .toObservable()
            .map(::toEventPage)
    }

    /**
     * Same paging as fetchEventList, 50 per page with before used as the after cursor, but with no
     * filter or order and mapped through toSuggestedEventsPage.
     */
    fun fetchSuggestedEvents(
        communityId: String,
        before: String?): Observable<PageResult<EventBasicInfo>>
    {
        // A null before gives the first page of 50 suggestions.
        val cursorParam = buildCursorPagination(50, cursor = before)
        return apolloClient.query(SuggestedEventsListQuery(
            communityId,
            Input.optional(cursorParam)
        ))
            .toObservable()
            .map(::toSuggestedEventsPage)
    }

    // Fetch a page of online people of a list view
    fun fetchOnlinePeople(
        viewId: String,
        afterCursor: String?,
        limit: Int
    ): Observable<OnlinePeopleQuery.Data> {
        // Unlike fetchPeopleList, the page size comes from the caller's limit, and there is no
        // search or filter.
        return apolloClient.query(OnlinePeopleQuery(
                listViewId = viewId,
                pagination = Input.optional(Core_CursorPaginationInput(after = Input.optional(afterCursor), first = Input.optional(limit)))
            ))
            .toObservable()
    }

    /**
     * Uses the client default fetcher, so getSelfCode, which builds on this, reads the network
     * first as well.
     */
    fun fetchSelf(): Observable<SelfQuery.Data> =
        apolloClient.query(SelfQuery()).toObservable()

    /**
     * Only the request itself matters here: NETWORK_ONLY skips any cached answer, the data is
     * dropped, and callers see just completion or the error.
     */
    fun refreshSelf(): Completable =
        apolloClient.query(SelfQuery()).responseFetcher(ApolloResponseFetchers.NETWORK_ONLY).toObservable().ignoreElements()

    /**
     * The self user's swapcode (QR code) URL.
     */
    fun getSelfCode(): Single<String> =
        fetchSelf().lastOrError().map { requireNotNull(it.additionalUserInfo?.asCore_SelfUser1?.swapcodeUrl) }


    /**
     * Returns the raw query data for the current user's custom fields in one event, with no
     * mapping.
     */
    fun fetchSelfCustomFields(eventId: String): Observable<FetchSelfCustomFieldsQuery.Data> =
        apolloClient.query(FetchSelfCustomFieldsQuery(eventId)).toObservable()

    /**
     * Waits for the last response and reads totalCount; a missing suggestedEvents block counts as
     * 0, not as an error.
     */
    fun fetchSuggestedEventsCount(): Single<Int> =
        apolloClient.query(CheckSuggestedEventsCountQuery())
            .toObservable()
            .lastOrError()
            .map(::extractSuggestedEventsCount)

    /**
     * Every argument is optional and sent through Input.optional, with certifiedUpdate defaulting
     * to true. The response must contain the user info or extractBasicUserInfo throws
     * IllegalArgumentException, which reaches the subscriber as an error.
     */
    fun updateUserSimple(updatedUser: Core_UserInput? = null, event: Core_PersonInput? = null, certifiedUpdate: Boolean = true): Single<BasicUserInfo> {
        // The mutation takes event, then user, then certifiedUpdate in that positional order,
        // which is not the order of this method's parameters.
        return apolloClient.mutate(UpdateUserSimpleMutation(Input.optional(event), Input.optional(updatedUser), Input.optional(certifiedUpdate)))
            .toObservable()
            .map(::extractBasicUserInfo)
            .lastOrError()
    }

    /**
     * Sends the full user input and reports only completion or an error; use updateUserSimple when
     * the updated BasicUserInfo is needed back.
     */
    fun updateUser(userData: Core_UserInput): Completable {
        return apolloClient.mutate(UpdateUserMutation(userData))
            .toObservable()
            .ignoreElements()
    }

    /**
     * The cursor input gets only its first positional field, the after cursor; no page size is set
     * here.
     */
    fun fetchMyEventConnections(eventId: String, pagination: String?) =
        apolloClient.query(MyEventConnectionsQuery(eventId, Input.optional(Core_CursorPaginationInput(Input.optional(pagination))))).toObservable()

    /**
     * A null fetcher keeps the client default NETWORK_FIRST, and any other fetcher replaces it for
     * this call only.
     */
    fun fetchMyConnections(after: String?, limit: Int, fetcher: ResponseFetcher?): Observable<PageResult<MyConnectionsQuery.Node>> {
        // Declared var because responseFetcher returns a new call, which is reassigned below.
        var call = apolloClient.query(MyConnectionsQuery(Input.optional(after), limit))
        if (fetcher != null) {
            call = call.responseFetcher(fetcher)
        }
        // Each emission is mapped through toConnectionsPage, so a missing connections block gives
        // an empty page, not an error.
        return call.toObservable()
            .map(::toConnectionsPage)
    }

    /**
     * Returns the raw user query data for one user id under the client default fetcher.
     */
    fun fetchUser(userId: String): Observable<UserQuery.Data> {
        return apolloClient.query(UserQuery(userId))
            .toObservable()
    }

    /**
     * Lists meetings between the current user and the given user within one event, as raw query
     * data.
     */
    fun fetchMeetingsWithUser(userId: String, eventId: String): Observable<MeetingsWithUserQuery.Data> {
        return apolloClient.query(MeetingsWithUserQuery(userId, eventId))
            .toObservable()
    }

    /**
     * Passes the search text as is; empty or short strings are not filtered out here.
     */
    fun searchUserTags(search: String): Observable<UserTagsQuery.Data> {
        return apolloClient.query(UserTagsQuery(search))
            .toObservable()
    }

    // Event profile
    fun applyEventProfile(eventId: String): Completable {
        // Reports only completion or an error; any changed profile data must be fetched again by
        // the caller.
        return apolloClient.mutate(ApplyEventProfileMutation(eventId))
            .toObservable()
            .ignoreElements()
    }

    /**
     * Counterpart of applyEventProfile with the same completion-only result.
     */
    fun discardEventProfile(eventId: String): Completable {
        return apolloClient.mutate(DiscardEventProfileMutation(eventId))
            .toObservable()
            .ignoreElements()
    }

    /**
     * Returns raw event person data; the return type is inferred from toObservable.
     */
    fun fetchEventPerson(personId: String) =
        apolloClient.query(EventPersonQuery(personId)).toObservable()

    /**
     * Completion-only; unregisterEvent and leaveEvent send different mutations for the same event
     * id.
     */
    fun unregisterEvent(eventId: String): Completable =
        apolloClient.mutate(UnregisterEventMutation(eventId)).toObservable().ignoreElements()

    /**
     * Completion-only, like unregisterEvent, and nothing in the cache is cleared here.
     */
    fun leaveEvent(eventId: String): Completable =
        apolloClient.mutate(LeaveEventMutation(eventId)).toObservable().ignoreElements()

    /**
     * All events of a community, whatever their status, soonest first.
     */
    fun getCommunityEvents(communityId: String, after: String?): Observable<PageResult<EventBasicInfo>> =
        fetchEventList(communityId, after, Core_EventsFilterInput(), Core_SortOrderEnum.ASC)

    /**
     * Waits for the last response, then extractJoinedEvent throws GraphQlErrorsException if the
     * payload lists errors, or IllegalArgumentException if no event came back.
     */
    fun joinPublicEvent(eventId: String): Single<EventBasicInfo> =
        apolloClient.mutate(JoinPublicEventMutation(eventId))
            .toObservable()
            .lastOrError()
            .map(::extractJoinedEvent)

    /**
     * Same flow as joinPublicEvent, but for organization events, checked by extractJoinedOrgEvent.
     */
    fun joinOrganizationEvent(eventId: String): Single<EventBasicInfo> =
        apolloClient.mutate(JoinOrganizationEventMutation(eventId))
            .toObservable()
            .lastOrError()
            .map(::extractJoinedOrgEvent)

    /**
     * Named arguments keep exhibitorId and eventId from being swapped; lastOrError gives the final
     * response as a Single.
     */
    fun fetchBasicExhibitor(exhibitorId: String, eventId: String): Single<BasicExhibitorQuery.Data> =
        apolloClient.query(BasicExhibitorQuery(exhibitorId = exhibitorId, eventId = eventId)).toObservable().lastOrError()

    /**
     * The rewardsEnabled flag is sent as includeMeetings, so meeting data is asked for only when
     * rewards are on.
     */
    fun fetchExhibitor(exhibitorId: String, eventId: String, rewardsEnabled: Boolean) =
        apolloClient.query(ExhibitorQuery(exhibitorId, eventId, includeMeetings = rewardsEnabled)).toObservable()

    /**
     * The query takes eventId before exhibitorId positionally, the reverse of this method's
     * parameters; pages are built by toMembersPage with the team member total count.
     */
    fun fetchExhibitorMembers(
        exhibitorId: String,
        eventId: String,
        after: String?,
        limit: Int
    ): Observable<PageResult<BasicEventPersonInfo>> =
        apolloClient.query(ExhibitorMembersQuery(eventId, exhibitorId, limit, Input.optional(after)))
            .toObservable()
            .map(::toMembersPage)

    /**
     * The limit, cursor and formats are all optional inputs; an empty formats list is still sent,
     * not left out.
     */
    fun fetchExhibitorProgram(
        exhibitorId: String,
        after: String?,
        limit: Int,
        formats: List<Core_PlanningFormatEnum>
    ): Observable<PageResult<ProgramBasicInfo>> =
        apolloClient.query(ExhibitorProgramQuery(exhibitorId, Input.optional(limit), Input.optional(after), Input.optional(formats)))
            .toObservable()
            .map(::toProgramPage)

    /**
     * The before argument and the filters are optional inputs, while categoryId and eventId are
     * required; the raw data is returned without paging helpers.
     */
    fun fetchExhibitorProducts(
        exhibitorId: String,
        before: String?,
        filters: List<Core_ProductsFilterInput>,
        limit: Int,
        categoryId: String,
        eventId: String
    ) =
        apolloClient.query(
            ExhibitorProductsWithCategoryQuery(
                exhibitorId,
                Input.optional(before),
                Input.optional(filters),
                Input.optional(limit),
                categoryId,
                eventId
            )
        ).toObservable()

    /**
     * Pages are fixed at 50, and rewardsEnabled is passed straight through as a required flag.
     */
    fun fetchBravanoList(
        eventId: String,
        viewId: String,
        cursor: String?,
        search: String?,
        filters: List<Core_EventExhibitorListViewFilterInput>,
        rewardsEnabled: Boolean
    ) = apolloClient.query(
        BravanoListQuery(
            listViewId = viewId,
            search = Input.optional(search),
            eventId = eventId,
            pagination = Input.optional(
                Core_CursorPaginationInput(
                    after = Input.optional(cursor),
                    first = Input.optional(50)
                )
            ),
            filters = Input.optional(filters),
            rewardsEnabled = rewardsEnabled
        )
    )
        .toObservable()

    // Notifications
    fun acceptRequest(requestId: String): Completable =
        apolloClient.mutate(AcceptRequestMutation(requestId))
            .toObservable()
            .ignoreElements()
            .doOnComplete { acceptRelay.accept(requestId) }


    /**
     * The relay gets the id only after the mutation completes without error, so a failed rejection
     * emits nothing.
     */
    fun rejectRequest(requestId: String): Completable =
        apolloClient.mutate(RejectRequestMutation(requestId))
            .toObservable()
            .ignoreElements()
            .doOnComplete { rejectRelay.accept(requestId) }

    /**
     * The score is widened from Float to Double, and a null score or review is left out of the
     * request.
     */
    fun rateSession(
        programId: String,
        score: Float?,
        review: String?
    ): Single<RateSessionMutation.Data> {

        // After the mutation, Apollo fetches this session query again, so cached views of the
        // session read the new rating.
        val simpleSessionQuery = SimpleSessionQuery(programId)
        // The Single holds the last mutation response; the refetch happens as part of the same
        // call.
        return apolloClient.mutate(
            RateSessionMutation(
                programId,
                Input.optional(score?.toDouble()),
                Input.optional(review)
            )
        )
            .toBuilder()
            .refetchQueries(listOf(simpleSessionQuery))
            .build()
            .toObservable()
            .lastOrError()
    }

    /**
     * With no ids the call completes at once and sends no request; otherwise all ids go in one
     * mutation.
     */
    fun markNotificationsSeen(vararg ids: String): Completable =
        if (ids.isEmpty()) Completable.complete()
        else
            apolloClient.mutate(MarkAsSeenMutation(ids.toList()))
                .toObservable()
                .ignoreElements()

    /**
     * The default argument is evaluated on each call, so a call with no date uses the current time
     * from dateProvider.
     */
    fun resetNotificationCounter(date: ZonedDateTime = dateProvider.now()): Single<Int?> {
        // A new formatter is built on each call, and the English locale keeps the digits and
        // separators the same on every device.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // The time is written in GMT, so a time of 09:05:07 at offset +02:00 goes out as 07:05:07
        // on the same instant.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        // The zoned time becomes epoch milliseconds and a java.util.Date, because SimpleDateFormat
        // does not accept threeten types.
        val formattedDate = dateFormat.format(Date(date.toInstant().toEpochMilli()))

        // The first response's counter, which may be null, is the result.
        return apolloClient.mutate(ResetNotificationCounterMutation(formattedDate))
            .toObservable()
            .firstOrError()
            .map(::extractResetCounter)
    }

    /**
     * Emits the counter for each response from the client default fetcher, and the value may be
     * null.
     */
    fun fetchNotificationCounter(): Observable<Int?> =
        apolloClient.query(NotificationCounterQuery())
            .toObservable()
            .map(::extractNotificationCount)

    /**
     * Only the after cursor is set on the pagination input, and no page size is given.
     */
    fun fetchNotifications(cursor: String?): Observable<NotificationsQuery.Data> =
        apolloClient.query(NotificationsQuery(
            Input.optional(Core_CursorPaginationInput(Input.optional(cursor)))
        ))
            .toObservable()


    /**
     * Returns the raw program data under the client default fetcher.
     */
    fun fetchProgram(programId: String): Observable<ProgramQuery.Data> {
        return apolloClient.query(ProgramQuery(programId))
            .toObservable()
    }

    /**
     * Unlike most paged calls here, the caller builds the pagination input, so the page size is
     * the caller's choice.
     */
    fun fetchProgramList(
        viewId: String,
        pagination: Core_CursorPaginationInput?,
        search: String?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        dateRange: Core_DateRangeInput?,
        aggregationIds: List<String>,
        bravano: String?
    ): Observable<ProgramListQuery.Data> {
        return apolloClient.query(ProgramListQuery(
                viewId,
                Input.optional(search),
                Input.optional(pagination),
                Input.optional(filters),
                Input.optional(dateRange),
                Input.optional(aggregationIds),
                Input.optional(bravano)
            ))
            .toObservable()
    }

    /**
     * Takes only the view, aggregation ids and the bravano value, with no search, filter or
     * pagination.
     */
    fun fetchProgramListCursor(viewId: String, aggregationIds: List<String>, bravano: String?): Observable<ProgramListCursorQuery.Data> {
        return apolloClient.query(ProgramListCursorQuery(
            viewId,
            Input.optional(aggregationIds),
            Input.optional(bravano)
        ))
            .toObservable()
    }

    /**
     * A null timezone, search or filter list is left out; all these fields are named, so their
     * order cannot be mixed up.
     */
    fun fetchProgramListInfo(viewId: String, eventId: String, search: String?, filters: List<Core_EventPlanningListViewFilterInput>, timezone: String?): Observable<ProgramListInfoQuery.Data> {
        return apolloClient.query(ProgramListInfoQuery(
                viewId = viewId,
                eventId = eventId,
                search = Input.optional(search),
                filters = Input.optional(filters),
                timezone = Input.optional(timezone)
            ))
            .toObservable()
    }

    /**
     * The caller gives the full cursor input, and toSpeakersPage maps pages using the speakers'
     * totalCount.
     */
    fun fetchProgramSpeakers(programId: String, cursor: Core_CursorPaginationInput) =
        apolloClient.query(ProgramSpeakersQuery(programId, Input.optional(cursor))).toObservable().map(::toSpeakersPage)

    /**
     * The query takes programId before eventId, the reverse of this method's parameters.
     */
    fun fetchProgramAttendees(eventId: String, programId: String, cursor: Core_CursorPaginationInput) =
        apolloClient.query(ProgramAttendeesQuery(programId, eventId, Input.optional(cursor))).toObservable().map(::toAttendeesPage)

    /**
     * The page size comes from the caller; toMeetingRequestsPage sorts each page newest first and
     * adds the unseen count.
     */
    fun fetchMeetingRequests(
        limit: Int,
        after: String?
    ): Observable<PageResult<MeetingRequest>> {
        // A null after asks for the first page.
        val cursorParam = buildCursorPagination(limit, cursor = after)
        return apolloClient.query(MeetingRequestsQuery(
            pagination = Input.optional(cursorParam)))
            .toObservable()
            .map(::toMeetingRequestsPage)
    }

    /**
     * The mutation flips the bookmark on the server, so two calls in a row undo each other; the
     * last response is returned.
     */
    fun toggleBookmarkProgram(programId: String): Single<ToggleBookmarkProgramMutation.Data> {
        return apolloClient.mutate(ToggleBookmarkProgramMutation(programId = programId))
            .toObservable()
            .lastOrError()
    }

    /**
     * Forms are paged 50 at a time, starting from the after cursor.
     */
    fun fetchForms(sessionId: String, after: String?): Observable<FormsQuery.Data> {
        // A null after gives the first 50 forms.
        val pagination = buildCursorPagination(50, after)
        return apolloClient.query(FormsQuery(sessionId, pagination = Input.optional(pagination)))
            .toObservable()
    }

    /**
     * Returns a Single of the last mutation response, with no payload error check.
     */
    fun addReplyToForm(input: Core_AddReplyToFormInput) =
        apolloClient.mutate(AddReplyToFormMutation(input))
            .toObservable()
            .lastOrError()

    /**
     * Lists programs of a view from a given moment on.
     */
    fun fetchProgramPlaylist(
        viewId: String,
        after: ZonedDateTime
    ): Observable<ProgramPlaylistQuery.Data> {
        // The offset is kept, not converted to UTC, so 10:00 at +02:00 is sent ending in
        // T10:00+02:00; threeten omits zero seconds.
        val afterString = after.toOffsetDateTime().toString()

        return apolloClient.query(ProgramPlaylistQuery(viewId,
            afterString))
            .toObservable()
    }

    /**
     * Returns raw connection data, which getConnectionStatus also builds on.
     */
    fun fetchConnection(connectionId: String) =
        apolloClient.query(ConnectionQuery(connectionId)).toObservable()

    /**
     * The presence status of the user behind a connection; empty for a contact.
     */
    fun getConnectionStatus(connectionId: String): Maybe<String> =
        fetchConnection(connectionId).firstElement().flatMap { data ->
            val userInfo = data.connection?.asCore_ConnectionUser?.fragments?.connectionUser?.fragments?.publicUser
                ?.fragments?.publicPerson?.userInfo?.fragments?.userInfo
            // Gives an empty Maybe when the connection is not a user or the nested user info is
            // missing; otherwise it gives the name of the status that PresenceStatus.from derives.
            // Only the first emission is used.
            userInfo?.let { PresenceStatus.from(it) }?.let { Maybe.just(it.name) } ?: Maybe.empty()
        }

    /**
     * Drops the cached responses, so connections are read again from the server.
     */
    fun clearConnections(): Completable = Completable.fromAction { apolloClient.clearNormalizedCache() }

    /**
     * Completion-only; the caller must drop any cached or listed copy of the connection itself.
     */
    fun deleteConnection(id: String): Completable {
        return apolloClient.mutate(DeleteConnectionMutation(id))
            .toObservable()
            .ignoreElements()
    }

    /**
     * A null rating is left out of the request.
     */
    fun updateConnectionRating(connectionId: String, rating: Float?): Completable {
        // Widened to Double because the mutation input takes a Double.
        val ratingInDouble: Double? = rating?.toDouble()
        return apolloClient.mutate(
            UpdateConnectionRatingMutation(connectionId = connectionId, rating = Input.optional(ratingInDouble)))
            .toObservable()
            .ignoreElements()
    }

    /**
     * A null tags list leaves tags out of the request, while an empty list is sent as an empty
     * list.
     */
    fun updateConnection(userId: String, notes: String?, tagsToAdd: List<String>?): Completable {

        // Map strings to Core_TagInput (Apollo generated type)
        var tagInputs: List<Core_TagInput>? = null

        // Each tag string becomes a USER-typed tag input in the same order.
        if (tagsToAdd != null) {
            tagInputs = tagsToAdd.map({ n ->
                Core_TagInput(n, Core_TagTypeEnum.USER)
            })
        }

        return apolloClient.mutate(
            UpdateConnectionMutation(userId, Input.optional(notes), Input.optional(tagInputs)))
            .toObservable()
            .ignoreElements()
    }

    /**
     * The show flag is sent as showMeeting, and a null review is left out.
     */
    fun sendFeedback(show: Boolean, meetingId: String, review: Float?): Single<SendFeedbackOnMeetingMutation.Data> {
        // Float review is widened to Double for the rating field.
        val feedbackInfo = Core_SendFeedbackOnMeetingInput(
            meetingId = meetingId,
            showMeeting = show,
            rating = Input.optional(review?.toDouble())
        )
        // Returns the last response without checking payload errors.
        return apolloClient.mutate(SendFeedbackOnMeetingMutation(feedbackInfo))
            .toObservable()
            .lastOrError()
    }

    /**
     * Every emission goes through throwIfUpdateErrors, so a response carrying payload errors ends
     * the stream with GraphQlErrorsException before lastOrError sees it.
     */
    fun updateEventPerson(eventPersonId: String, fields: List<Core_CustomFieldUnionInput>): Single<UpdateEventPersonMutation.Data> =
        apolloClient.mutate(UpdateEventPersonMutation(eventPersonId, fields))
            .toObservable()
            .doOnNext(::throwIfUpdateErrors)
            .lastOrError()

    // Connections

    fun scanCode(content: String, jobTitle: String?, company: String?, tags: List<Core_TagInput>?, lat: Double?): Single<ScanCodeMutation.Data> {
        // Positional order is company, tags, then lat; any null is left out of the request.
        val connectionDataInput = Core_ConnectionDataInput(
            Input.optional(company),
            Input.optional(tags),
            Input.optional(lat)
        )

        // The scanned content is required, the job title and connection data are optional, and the
        // first response is returned.
        return apolloClient.mutate(ScanCodeMutation(content, Input.optional(jobTitle), Input.optional(connectionDataInput)))
            .toObservable()
            .firstOrError()
    }


    /**
     * The caller builds the whole request input; only completion or an error comes back.
     */
    fun sendConnectionRequest(data: Core_SendConnectionRequestInput): Completable {
        return apolloClient.mutate(SendConnectionRequestMutation(data))
            .toObservable()
            .ignoreElements()
    }

    /**
     * Uses the network package's toSingle helper, not the toObservable().lastOrError() chain used
     * elsewhere.
     */
    fun acceptMeeting(meetingId: String): Single<AcceptMeetingMutation.Data> {
        return apolloClient.mutate(AcceptMeetingMutation(meetingId = meetingId))
            .toSingle()
    }

    /**
     * Registers the token for the given app id with DeviceType.ANDROID fixed; a false result ends
     * as OperationFailedException.
     */
    fun registerDeviceId(token: String, appId: String): Completable {
        return apolloClient.mutate(
                RegisterDeviceIdMutation(appId, token, DeviceType.ANDROID))
            .toObservable()
            .flatMapCompletable(::extractRegisterResult) // Server failure is considered an error
    }

    /**
     * Takes only the token, with no app id; a false result is turned into an error by
     * extractUnregisterResult.
     */
    fun unregisterDeviceId(token: String): Completable {
        return apolloClient.mutate(UnregisterDeviceIdMutation(token))
            .toObservable()
            .flatMapCompletable(::extractUnregisterResult) // Server failure is considered an error
    }

    /**
     * map runs per response and lastOrError keeps the final token; no response at all gives
     * NoSuchElementException.
     */
    fun refreshAccessToken(refreshToken: String): Single<String> {
        return apolloClient.mutate(RefreshAccessTokenMutation(refreshToken))
            .toObservable()
            .map(::extractAccessToken)
            .lastOrError()
    }

    /**
     * Completion-only; compare acceptMeeting, which returns data.
     */
    fun declineMeeting(meetingId: String): Completable {
        return apolloClient.mutate(DeclineMeetingMutation(meetingId = meetingId))
            .toObservable()
            .ignoreElements()
    }

    /**
     * Completion-only, like declineMeeting.
     */
    fun cancelMeeting(meetingId: String): Completable {
        return apolloClient.mutate(CancelMeetingMutation(meetingId = meetingId))
            .toObservable()
            .ignoreElements()
    }

    // Fetch matchmaking criteria (i.e. looking-for tags)
    fun fetchMatchmakingCriteria(userId: String): Observable<List<String>> {
        // Each emission is reduced to the looking-for tags of the self user.
        return apolloClient.query(MyMatchmakingCriteriaQuery(userId = userId))
            .toObservable()
            .map(::extractLookingForTags)
    }

    // Find suggested matchmaking criteria (i.e. looking-for tags)
    fun fetchSuggestedMatchmakingCriteria(query: String): Observable<List<String>> {
        // The query text is passed as is, and null entries are dropped from the suggestions.
        return apolloClient.query(SuggestedMatchmakingCriteriaQuery(query))
            .toObservable()
            .map(::extractSuggestions)
    }

    /**
     * The image URL is expected to be already uploaded, for example through createUploadUrl; the
     * first response is returned.
     */
    fun createOcrContact(imageUrl: String): Single<CreateOCRContactMutation.Data> {
        return apolloClient.mutate(CreateOCRContactMutation(imageUrl))
            .toObservable()
            .firstOrError()
    }

    /**
     * Asks the server for an upload URL named after the local file.
     */
    fun createUploadUrl(uri: Uri): Single<CreateUploadUrlMutation.Data> {
        // androidx toFile throws IllegalArgumentException when the uri scheme is not file, so
        // content uris fail here before any request.
        val name = uri.toFile().name
        // The content type is always image/jpeg, whatever the file's extension.
        val input = Core_CreateUploadUrlInput(Input.optional(name), "image/jpeg")
        // Returns the last mutation response, from which the caller reads the URL.
        return apolloClient.mutate(CreateUploadUrlMutation(input))
            .toObservable()
            .lastOrError()
    }

    // Matchmaking
    fun updateMyVisibility(eventId: String, hideUser: Boolean): Single<Boolean> {
        // requireNotNull turns a missing isVisible into IllegalArgumentException on the stream.
        return apolloClient.mutate(UpdateMyVisibilityMutation(eventId, hideUser))
            .toObservable()
            .firstOrError()
            .map { requireNotNull(extractVisibility(it)) }
    }

    // Get app settings
    fun fetchSettings() =
        apolloClient.query(SettingsQuery())
            .toObservable()

    /**
     * A null first meeting id or contact URL is left out; the person data is required.
     */
    fun createContact(firstMeetingId: String?, personData: Core_PersonInput, contactUrl: String?) =
        apolloClient.mutate(
            CreateContactMutation(Input.optional(firstMeetingId),
                personData,
                Input.optional(contactUrl))
        )
            .toObservable()
            .lastOrError()

    /**
     * The !! turns a missing URL into NullPointerException, which map passes to the subscriber as
     * an error.
     */
    fun exportContact(): Single<String> {
        return apolloClient.mutate(ExportContactMutation())
            .toObservable()
            .map { extractContactUrl(it)!! }
            .lastOrError()
    }

    /**
     * The ids may name event people or bravano, and each one becomes one participant.
     */
    fun createMeeting(eventPersonOrExhibitorIds: List<String>,
                      eventId: String,
                      placeId: String,
                      slotId: String,
                      meetingSubject: String?): Single<CreateMeetingMutation.Meeting> {

        // Every participant gets the same optional message, taken from the meeting subject.
        val participants = eventPersonOrExhibitorIds.map { n -> Core_CreateMeetingParticipantInput(id = n, message = Input.optional(meetingSubject))}

        // The result goes through extractCreatedMeeting, which raises payload errors and requires
        // a meeting in the response.
        return apolloClient.mutate(CreateMeetingMutation(
            eventId = eventId,
            placeId = placeId,
            slotId = slotId,
            participants = participants)
        )
            .toObservable()
            .lastOrError()
            .map(::extractCreatedMeeting)
    }

    /**
     * Waits for the last response, so under a policy that emits twice only the final data is
     * returned.
     */
    fun fetchMeeting(meetingId: String): Single<MeetingDetailsQuery.Data> {
        return apolloClient.query(
            MeetingDetailsQuery(
                meetingId = meetingId
            )
        )
            .toObservable()
            .lastOrError()
    }

    /**
     * Returns raw meeting data for one event under the client default fetcher.
     */
    fun fetchMyMeetings(eventId: String): Observable<MyMeetingsQuery.Data> {
        return apolloClient.query(
            MyMeetingsQuery(eventId)
        ).toObservable()
    }

    /**
     * Counts the current user's meetings with the exhibitor; a null totalResults errors via
     * requireNotNull.
     */
    fun fetchMyExhibitorMeetingsCount(exhibitorId: String, eventId: String): Observable<Int> {
        return apolloClient.query(
            MyExhibitorMeetingsCountQuery(
                exhibitorId,
                Input.optional(eventId)
            )
        ).toObservable().map { requireNotNull(extractTotalMeetings(it)) }
    }

    /**
     * Responses without a URL are filtered out, so the stream may complete with no item and
     * requireNotNull never fails.
     */
    fun exportMeetingCalendar(eventId: String, options: Core_ExportEventAgendaAsICalendarInput): Observable<String> {
        return apolloClient.query(
            ExportMeetingCalendarQuery(eventId, Input.optional(options))
        ).toObservable().filter(::hasCalendarUrl).map { requireNotNull(extractCalendarUrl(it)) }
    }

    /**
     * Raw schedule data for one event.
     */
    fun fetchMySchedule(eventId: String): Observable<MyScheduleQuery.Data> {
        return apolloClient.query(
            MyScheduleQuery(eventId)
        ).toObservable()
    }

    /**
     * Reads the hostMeeting fragment directly; anonymizeOtherAttendees is passed to the query
     * unchanged.
     */
    fun getHostMeeting(meetingId: String, anonymizeOtherAttendees: Boolean): Single<HostMeeting> =
        apolloClient.query(HostMeetingQuery(meetingId, anonymizeOtherAttendees))
            .toObservable()
            .lastOrError()
            .map { it.core_hostMeeting.fragments.hostMeeting }

    /**
     * A single slot's availability is sent as an optional input, and the updated host meeting is
     * returned.
     */
    fun updateHostMeetingSlot(meetingId: String, isAvailable: Boolean): Single<HostMeeting> =
        apolloClient.mutate(UpdateHostMeetingSlotMutation(
            meetingId = meetingId,
            input = Core_UpdateHostMeetingInput(Input.optional(isAvailable))
        ))
            .toObservable()
            .lastOrError()
            .map(::extractHostMeeting)

    /**
     * The boolean picks GOING or NOT_GOING through toParticipationStatus.
     */
    fun updateMeetingParticipation(participantId: String, isAttending: Boolean): Single<UpdateMeetingParticipationStatusMutation.Data> =
        apolloClient.mutate(
            UpdateMeetingParticipationStatusMutation(
                meetingParticipantId = participantId,
                status = toParticipationStatus(isAttending)))
            .toSingle()


    /**
     * true maps to GOING and false to NOT_GOING; no other status can be sent.
     */
    private fun toParticipationStatus(isAttending: Boolean) =
        if (isAttending) Core_MeetingParticipationStatus.GOING
        else Core_MeetingParticipationStatus.NOT_GOING

    /**
     * Linked bravano are paged 50 at a time, and search may be null.
     */
    fun fetchMatchableBravano(exhibitorId: String, cursor: String?, search: String?) =
        apolloClient.query(ListBravanoLinkedToExhibitorQuery(exhibitorId, Input.optional(search), Input.optional(buildCursorPagination(50, cursor)))).toObservable()

    /**
     * A null search is left out; the results are not paged.
     */
    fun fetchBookmarkedBravano(eventId: String, search: String?) =
        apolloClient.query(BookmarkedBravanoQuery(search = Input.optional(search), eventId = eventId)).toObservable()

    /**
     * The result is the new bookmark state from the last response, with null read as false.
     */
    fun toggleBookmarkExhibitor(exhibitorId: String): Single<Boolean> =
        apolloClient.mutate(ToggleBookmarkExhibitorMutation(exhibitorId)).toObservable().map(::extractBookmarked).lastOrError()

    /**
     * Same shape as fetchBookmarkedBravano, but for products.
     */
    fun fetchBookmarkedProducts(eventId: String, search: String?) =
        apolloClient.query(BookmarkedProductsQuery(search = Input.optional(search), eventId = eventId)).toObservable()

    /**
     * Flips the product bookmark and returns the last raw response.
     */
    fun toggleBookmarkProduct(productId: String) =
        apolloClient.mutate(ToggleBookmarkProductMutation(productId)).toObservable().lastOrError()

    /**
     * Pages are sorted newest first and carry the unseen count, via toConnectionRequestsPage.
     */
    fun fetchConnectionRequests(limit: Int, afterCursor: String?) =
        apolloClient.query(ConnectionRequestsQuery(Input.optional(buildCursorPagination(limit, afterCursor)))).toObservable().map(::toConnectionRequestsPage)

    /**
     * Sends the key and secret and returns the last response for the caller to read tokens from.
     */
    fun loginWithSecret(key: String, secret: String): Single<LoginSecretMutation.Data> {
        return apolloClient.mutate(LoginSecretMutation(key, secret))
            .toObservable()
            .lastOrError()
    }

    /**
     * Same inputs as loginWithSecret, but a different mutation.
     */
    fun resetAndLogin(key: String, secret: String): Single<ResetAndLoginMutation.Data> {
        return apolloClient.mutate(ResetAndLoginMutation(key, secret))
            .toObservable()
            .lastOrError()
    }

    /**
     * Completion-only; the new company is not returned.
     */
    fun createCompany(data: Core_CompanyCreateInput): Completable {
        return apolloClient.mutate(CreateCompanyMutation(data))
            .toObservable()
            .ignoreElements()
    }

    /**
     * A null query or cursor is left out; paging is handled by toCompaniesPage.
     */
    fun fetchCompanies(query: String?, cursor: String?): Observable<PageResult<Company>> {
        return apolloClient.query(SearchCompanyQuery(Input.optional(query), Input.optional(cursor)))
            .toObservable()
            .map(::toCompaniesPage)
    }

    /**
     * Takes no arguments and reports only completion or an error.
     */
    fun leaveCompany(): Completable {
        return apolloClient.mutate(LeaveCompanyMutation())
            .toObservable()
            .ignoreElements()
    }

    /**
     * The result may be null when the response carries no company.
     */
    fun joinCompany(companyId: String): Single<Company?> =
        apolloClient.mutate(JoinCompanyMutation(companyId))
            .toObservable()
            .lastOrError()
            .map(::extractCompany)

    /**
     * Completion-only.
     */
    fun updateCompany(data: Core_CompanyInput): Completable {
        return apolloClient.mutate(UpdateCompanyMutation(data))
            .toObservable()
            .ignoreElements()
    }

    /**
     * The Maybe is empty when no response carried a URL, and otherwise holds the URL from the last
     * response that did.
     */
    fun exportConnectionPdf(connectionId: String): Maybe<String> {
        return apolloClient.mutate(ExportConnectionInfoAsPdfMutation(connectionId))
            .toObservable()
            .filter(::hasPdfUrl) // Responses without a URL are skipped, so the mapping below always has one
            .lastElement()
            .map(::extractPdfUrl)
    }

    /**
     * Takes the last response and maps it to its url; a null profile id is left out.
     */
    fun exportVisitPdf(eventId: String, profileId: String?): Maybe<String> {
        return apolloClient.query(ExportMyVisitPdfQuery(eventId, Input.optional(profileId)))
            .toObservable()
            .lastElement()
            .map(::extractVisitPdfUrl)
    }

    /**
     * Communities are paged 50 at a time, with before placed in the after cursor.
     */
    fun fetchCommunityList(
        before: String?
    ): Observable<CommunityListQuery.Data> {
        // A null before gives the first page.
        val cursorParam = buildCursorPagination(50, cursor = before)
        return apolloClient.query(
            CommunityListQuery(
            pagination = Input.optional(cursorParam)
        ))
            .toObservable()
    }

    /**
     * Raw community data.
     */
    fun fetchCommunity(communityId: String) =
        apolloClient.query(CommunityQuery(communityId))
            .toObservable()

    /**
     * Returns the last raw response of the join mutation.
     */
    fun joinRoundtable(roundtableId: String) =
        apolloClient.mutate(JoinRoundtableMutation(roundtableId))
            .toObservable()
            .lastOrError()

    // PLANNINGS
    fun fetchLinkedPlannings(programId: String, after: String?): Observable<ListPlanningsLinkedToPlanningQuery.Data> {
        // Linked plannings are paged 50 at a time from the after cursor.
        return apolloClient.query(ListPlanningsLinkedToPlanningQuery(programId, Input.optional(buildCursorPagination(50, after)))).toObservable()
    }

    /**
     * Builds one filter holding all the ids, wrapped in a list as the query expects.
     */
    fun fetchPlanningsByIds(ids: List<String>, eventId: String): Observable<PlanningsQuery.Data> {
        // An empty ids list is still sent as an empty list.
        val planningFilter = Core_PlanningFilterInput(ids = Input.optional(ids))

        return apolloClient.query(PlanningsQuery(
                filter = Input.optional(listOf(planningFilter)),
                eventId = Input.optional(eventId)
            ))
            .toObservable()
    }

    // On-demand plannings the current user attends
    fun fetchOnDemandPlannings(
        eventId: String,
        after: String?
    ): Observable<PlanningsQuery.Data> {
        // Both conditions sit in one filter, so only on-demand plannings with an attending status
        // match.
        val planningsFilter = Core_PlanningFilterInput(
            planningsFormats = Input.optional(listOf(Core_PlanningFormatEnum.ON_DEMAND)),
            attendingStatuses = Input.optional(listOf(Core_AttendeeStatusEnum.ATTENDING))
        )

        return apolloClient.query(
            PlanningsQuery(
                filter = Input.optional(listOf(planningsFilter)),
                eventId = Input.optional(eventId),
                after = Input.optional(after)
            )
        ).toObservable()
    }

    /**
     * Connections the current user shares with the given user, mapped by toCommonConnectionsPage;
     * missing data gives an empty page.
     */
    fun fetchConnectedUserConnections(userId: String, after: String?): Observable<PageResult<BasicUserInfo>> {
        return apolloClient.query(CommonConnectionsQuery(userId, Input.optional(after)))
            .toObservable()
            .map(::toCommonConnectionsPage)
    }

    //region Products
    fun fetchProduct(productId: String): Observable<ProductQuery.Data> =
        apolloClient.query(ProductQuery(productId)).toObservable()

    /**
     * The caller supplies the cursor input; sort is optional.
     */
    fun fetchProductRecommendations(
        viewId: String,
        cursor: Core_CursorPaginationInput,
        sort: Core_EventProductsQueryFilterInput?
    ): Observable<ProductRecommendationsQuery.Data> =
        apolloClient.query(
            ProductRecommendationsQuery(
                viewId,
                Input.optional(cursor),
                Input.optional(sort)
            )
        ).toObservable()

    /**
     * Like fetchProductRecommendations, with an optional search.
     */
    fun fetchProductView(
        viewId: String,
        search: String?,
        cursor: Core_CursorPaginationInput,
        sort: Core_EventProductsQueryFilterInput?
    ): Observable<ProductViewQuery.Data> =
        apolloClient.query(
            ProductViewQuery(
                viewId,
                Input.optional(search),
                Input.optional(cursor),
                Input.optional(sort)
            )
        ).toObservable()

    //endregion

    private fun extractCreatedMeeting(data: CreateMeetingMutation.Data): CreateMeetingMutation.Meeting {
        // Payload errors are checked first, so an error response never reaches requireNotNull.
        throwIfErrors(data.response.errors?.map { it.fragments.payloadError })
        // A response with no errors but no meeting ends as IllegalArgumentException.
        return requireNotNull(data.response.meeting)
    }

    /**
     * Raises payload errors, then requires the event and returns its EventBasicInfo fragment.
     */
    private fun extractJoinedOrgEvent(data: JoinOrganizationEventMutation.Data): EventBasicInfo {
        throwIfErrors(data.core_joinOrganizationEvent.errors?.map { it.fragments.payloadError })
        return requireNotNull(data.core_joinOrganizationEvent.event).fragments.eventBasicInfo
    }

    /**
     * Same checks as extractJoinedOrgEvent, for the public join payload.
     */
    private fun extractJoinedEvent(data: JoinPublicEventMutation.Data): EventBasicInfo {
        throwIfErrors(data.core_joinPublicEvent.errors?.map { it.fragments.payloadError })
        return requireNotNull(data.core_joinPublicEvent.event).fragments.eventBasicInfo
    }

    /**
     * A null or empty list passes silently; any error throws.
     */
    private fun throwIfErrors(inErrors: List<PayloadError>?) {
        if (!inErrors.isNullOrEmpty()) {
            // The exception thrown here inside an Rx map reaches the subscriber as onError.
            throw buildPayloadException(inErrors)
        }
    }

    /**
     * Each payload error keeps its message and puts its code under the "code" custom attribute of
     * an Apollo Error.
     */
    private fun buildPayloadException(inErrors: List<PayloadError>): GraphQlErrorsException {
        return GraphQlErrorsException(inErrors.map { e -> Error(message = e.message, customAttributes = mapOf("code" to e.code)) })
    }

    /**
     * Holds state and mapping helpers shared by all instances; the mappers use no instance fields.
     */
    companion object {
        /**
         * Shared across every ApiClient instance because it lives in the companion object.
         */
        private val acceptRelay = PublishRelay.create<String>()
        private val rejectRelay = PublishRelay.create<String>()

        //region Data mapping
        private fun toConnectionRequestsPage(data: ConnectionRequestsQuery.Data) : PageResult<ConnectionRequest> {
            // The counts come from the query: total requests, then unseen requests, in that order.
            val pageInfo = data.connectionRequests.pageInfo
            // Nodes are sorted by their parsed date, newest first, inside this page only, not
            // across pages.
            val nodes = data.connectionRequests.nodes.mapNotNull { it.fragments.connectionRequest }.sortedByDescending { it.date.toDate() }
            // Argument order is next, previous, start cursor, end cursor, total, unseen, nodes.
            return PageResult(pageInfo.hasNextPage, pageInfo.hasPreviousPage, pageInfo.startCursor, pageInfo.endCursor,
                data.connectionRequests.totalCount, data.unseenCount.totalCount, nodes)
        }

        private fun toMeetingRequestsPage(data: MeetingRequestsQuery.Data) : PageResult<MeetingRequest> {
            val pageInfo = data.meetingRequests.pageInfo
            // Sorted newest first by date within the page, like connection requests.
            val nodes = data.meetingRequests.nodes.mapNotNull { it.fragments.meetingRequest }.sortedByDescending { it.date }
            return PageResult(pageInfo.hasNextPage, pageInfo.hasPreviousPage, pageInfo.startCursor, pageInfo.endCursor,
                data.meetingRequests.totalCount, data.unseenCount.totalCount, nodes)
        }

        /**
         * A null connections block gives null page info and an empty list, both handed to
         * fromPageInfo.
         */
        private fun toConnectionsPage(data: MyConnectionsQuery.Data): PageResult<MyConnectionsQuery.Node> {
            val pageInfo = data.core_connections?.pageInfo?.fragments?.pageInfo
            // Null node entries are dropped.
            val nodes = data.core_connections?.nodes?.filterNotNull()
            return PageResult.fromPageInfo(pageInfo, nodes ?: listOf())
        }

        private fun toSpeakersPage(data: ProgramSpeakersQuery.Data): PageResult<BasicEventPersonInfo> {
            val nodes = data.speakers.nodes.map { speaker -> speaker.fragments.basicEventPersonInfo }
            val count = data.speakers.totalCount
            // Builds the page from the pageInfoBis fragment plus the speakers' total count.
            return data.speakers.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(nodes, count)
        }

        private fun toAttendeesPage(data: ProgramAttendeesQuery.Data): PageResult<BasicEventPersonInfo> {
            // Same mapping as toSpeakersPage, applied to attendees.
            val nodes = data.attendees.nodes.map { speaker -> speaker.fragments.basicEventPersonInfo }
            val count = data.attendees.totalCount
            return data.attendees.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(nodes, count)
        }

        private fun toCommonConnectionsPage(data: CommonConnectionsQuery.Data): PageResult<BasicUserInfo> {
            val pageInfo = data.core_commonConnections?.pageInfo?.fragments?.pageInfo
            // Null nodes and nodes without basic user info are dropped.
            val nodes = data.core_commonConnections?.nodes?.mapNotNull { i -> i?.fragments?.basicUserInfo }
            return PageResult.fromPageInfo(pageInfo, nodes ?: listOf())
        }

        private fun toCompaniesPage(data: SearchCompanyQuery.Data): PageResult<Company> {
            val nodes = data.companies.nodes.map { node -> node.fragments.company }
            val pageInfo = data.companies.pageInfo.fragments.pageInfoBis

            // Only next-page and end cursor come from the response; previous is false, the start
            // cursor null and both counts 0.
            return PageResult(pageInfo.hasNextPage, false, null, pageInfo.endCursor, 0, 0, nodes)
        }

        private fun toProgramPage(data: ExhibitorProgramQuery.Data): PageResult<ProgramBasicInfo> {
            // A missing plannings block or missing nodes give an empty list, and null node entries
            // are skipped.
            val nodes = data.core_exhibitorPlannings?.nodes?.mapNotNull { i -> i?.fragments?.programBasicInfo } ?: emptyList()
            // The page info may be null here; toPageResult is called on the nullable value.
            return data.core_exhibitorPlannings?.pageInfo?.fragments?.pageInfo.toPageResult(nodes)
        }

        private fun toMembersPage(data: ExhibitorMembersQuery.Data): PageResult<BasicEventPersonInfo> {
            val nodes = data.teamMembers.nodes.map { speaker -> speaker.fragments.basicEventPersonInfo }
            // Uses the team member total count.
            return data.teamMembers.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(nodes, data.teamMembers.totalCount)
        }

        private fun toEventPage(data: EventListQuery.Data): PageResult<EventBasicInfo> {
            // Only the first community node is read, so a response with no communities gives an
            // empty list.
            val nodes = data.core_communities.nodes.firstOrNull()?.events?.nodes?.map { it.fragments.eventBasicInfo } ?: emptyList()
            // Page info is null when there is no first community; toPageResultWithLimit accepts
            // that.
            val pageInfo = data.core_communities.nodes.firstOrNull()?.events?.pageInfo?.fragments?.pageInfoBis
            return pageInfo.toPageResultWithLimit(nodes)
        }

        private fun toSuggestedEventsPage(data: SuggestedEventsListQuery.Data): PageResult<EventBasicInfo> {
            // Same single-community reading as toEventPage, for suggested events.
            val nodes = data.core_communities.nodes.firstOrNull()?.suggestedEvents?.nodes?.map { it.fragments.eventBasicInfo } ?: emptyList()
            val pageInfo = data.core_communities.nodes.firstOrNull()?.suggestedEvents?.pageInfo?.fragments?.pageInfoBis
            return pageInfo.toPageResultWithLimit(nodes)
        }

        /**
         * Passes the counter through, null included.
         */
        private fun extractNotificationCount(data: NotificationCounterQuery.Data): Int? =
            data.counter

        private fun extractResetCounter(data: ResetNotificationCounterMutation.Data): Int? =
            data.counter

        /**
         * Null when the criteria are missing or not a self user.
         */
        private fun extractLookingForTags(data: MyMatchmakingCriteriaQuery.Data): List<String>? =
            data.criteria?.asCore_SelfUser?.lookingForTags

        /**
         * Throws IllegalArgumentException with "Information not returned" when the fragment is
         * missing.
         */
        private fun extractBasicUserInfo(data: UpdateUserSimpleMutation.Data): BasicUserInfo =
            data.info?.fragments?.basicUserInfo ?: throw IllegalArgumentException("Information not returned")

        private fun extractSuggestions(data: SuggestedMatchmakingCriteriaQuery.Data) : List<String> =
            data.suggestions.filterNotNull()

        /**
         * true completes and false gives OperationFailedException carrying the data.
         */
        private fun extractRegisterResult(data: RegisterDeviceIdMutation.Data) =
            if (data.registerDeviceId) { Completable.complete() } else { Completable.error(OperationFailedException(data, "Failed to register FCM token. Server returned false.")) }

        /**
         * Same rule as extractRegisterResult, for the unregister flag.
         */
        private fun extractUnregisterResult(data: UnregisterDeviceIdMutation.Data) =
            if (data.unRegisterDeviceId) { Completable.complete() } else { Completable.error(OperationFailedException(data, "Failed to register FCM token. Server returned false.")) }

        /**
         * A null flag counts as not bookmarked.
         */
        private fun extractBookmarked(data: ToggleBookmarkExhibitorMutation.Data) =
            data.core_bookmarkExhibitor.isBookmarked ?: false

        private fun extractVisibility(data: UpdateMyVisibilityMutation.Data) =
            data.isVisible

        private fun extractCompany(data: JoinCompanyMutation.Data): Company? =
            data.company?.fragments?.company

        private fun extractCalendarUrl(data: ExportMeetingCalendarQuery.Data): String? =
            data.calendarUrl

        /**
         * Keeps only the message of each error, with no code, unlike buildPayloadException.
         */
        private fun throwIfUpdateErrors(data: UpdateEventPersonMutation.Data) {
            val inErrors = data.core_updateEventPerson.errors?.map { error -> Error(error.message) }
            if (!inErrors.isNullOrEmpty()) {
                // Thrown inside doOnNext, so updateEventPerson's stream ends with this error.
                throw GraphQlErrorsException(inErrors)
            }
        }

        /**
         * Keeps the order of the response list.
         */
        private fun extractHostMeetings(data: UpdateHostMeetingDayMutation.Data): List<HostMeeting> =
            data.core_updateHostMeetingsByEvent.map { it.fragments.hostMeeting  }

        private fun extractHostMeeting(data: UpdateHostMeetingSlotMutation.Data): HostMeeting =
            data.core_updateHostMeeting.fragments.hostMeeting

        private fun extractContactUrl(data: ExportContactMutation.Data): String? =
            data.contactUrl

        private fun extractAccessToken(data: RefreshAccessTokenMutation.Data): String =
            data.accessToken

        private fun extractVisitPdfUrl(data: ExportMyVisitPdfQuery.Data) =
            data.url

        /**
         * Used as the filter in exportMeetingCalendar.
         */
        private fun hasCalendarUrl(data: ExportMeetingCalendarQuery.Data) : Boolean =
            data.calendarUrl != null

        /**
         * Used as the filter in exportConnectionPdf.
         */
        private fun hasPdfUrl(data: ExportConnectionInfoAsPdfMutation.Data) : Boolean =
            data.url != null

        private fun extractPdfUrl(data: ExportConnectionInfoAsPdfMutation.Data): String? =
            data.url

        private fun extractTotalMeetings(data: MyExhibitorMeetingsCountQuery.Data): Int? =
            data.allExhibitorMeetings.pageInfo.totalResults

        private fun extractEventBasicInfo(data: EventBasicInfoQuery.Data): EventBasicInfo =
            data.core_event.fragments.eventBasicInfo

        /**
         * A missing block counts as 0.
         */
        private fun extractSuggestedEventsCount(data: CheckSuggestedEventsCountQuery.Data): Int =
            data.core_suggestedEvents?.totalCount ?: 0
        //endregion
    }
}
