/*
 * Gives the app one place to fetch events, communities, programs, exhibitors, products, people,
 * meetings and forms from the API client, mostly as RxJava streams. Event data fetched from the
 * server is written to the local database, and locally stored display settings from any saved copy
 * are kept. The selected event and community go to preferences and to relays. Bookmark, rating and
 * event-status changes are broadcast through relays. Program lists are cursor-paginated, and the
 * date-time entry point joins a previous page, an anchor page and a next page into one list. The
 * relays, the fetch flags, the fetched ID set and the translation languages sit in the companion
 * object, so every instance shares them.
 */
package com.dravono.apps.core.data

import aggregation.AggregationDateValue
import aggregation.AggregationValue
import app.api.ApiClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.Optional
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.chatapi.fragment.ChannelFragment
import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.coreapi.AcceptMeetingMutation
import com.dravono.apps.android.coreapi.AddReplyToFormMutation
import com.dravono.apps.android.coreapi.BookmarkedBravanoQuery
import com.dravono.apps.android.coreapi.BookmarkedProductsQuery
import com.dravono.apps.android.coreapi.CommunityListQuery
import com.dravono.apps.android.coreapi.CommunityQuery
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery
import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.BravanoListQuery
import com.dravono.apps.android.coreapi.FormsQuery
import com.dravono.apps.android.coreapi.JoinRoundtableMutation
import com.dravono.apps.android.coreapi.ListBravanoLinkedToExhibitorQuery
import com.dravono.apps.android.coreapi.ListPlanningsLinkedToPlanningQuery
import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.dravono.apps.android.coreapi.OnlinePeopleQuery
import com.dravono.apps.android.coreapi.PeopleListQuery
import com.dravono.apps.android.coreapi.PlanningsQuery
import com.dravono.apps.android.coreapi.ProductQuery
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.ProductViewQuery
import com.dravono.apps.android.coreapi.ProgramListCursorQuery
import com.dravono.apps.android.coreapi.ProgramListInfoQuery
import com.dravono.apps.android.coreapi.ProgramListQuery
import com.dravono.apps.android.coreapi.ProgramPlaylistQuery
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.android.coreapi.ToggleBookmarkProductMutation
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.notifications.RateSessionMutation
import com.dravono.apps.android.coreapi.notifications.ToggleBookmarkProgramMutation
import com.dravono.apps.android.coreapi.type.Core_AddReplyToFormInput
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_DateRangeInput
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventStatusEnum
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.dravono.apps.android.coreapi.type.Core_ReplyFormFieldInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.model.event.ExhibitorBookmarked
import com.dravono.apps.core.data.model.event.ProgramListData
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.twitter.Tweets
import app.data.DatabaseRepository
import app.event.model.EventContext
import reactive.asObservable
import extensions.mapNotNull
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Provider
import app.logging.Logger
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import app.paging.CursorPaginatedResponse
import app.chat.ProgramQueryData
import reporting.ErrorReporter
import roundtable.VontageRoundtableRoom
import scheduler.SchedulerProvider
import app.network.TwitterRepository

/**
 * Only getProgramDetails and getProgramDiscussion use the AuthRepository and ChatRepository
 * providers. Each of those calls get() on every call, not when the object is built.
 */
class EventRepository2(private val preferencesManager: PreferencesManager, private val coreClient: ApiClient, private val db: DatabaseRepository, private val eventsCache: EventRepository, private val schedulerProvider: SchedulerProvider, private val providerAccessRepository: Provider<AuthRepository>, private val providerChatsRepository: Provider<ChatRepository>, private val twitterClient: TwitterRepository) {
    /**
     * PublishRelay does not replay, so only observers subscribed to observeExhibitorBookmarks at
     * this moment receive the change.
     */
    private fun exhibitorBookmarkEmit(id: String, isBookmarked: Boolean) = exhibitorBookmarkRelay.accept(ExhibitorBookmarked(id, isBookmarked))

    /**
     * The relay carries the bookmark state the server returned, not a value toggled on the device,
     * so observers always see the server's result.
     */
    private fun productBookmarkEmit(id: String, data: ToggleBookmarkProductMutation.Data) = productBookmarkRelay.accept(Pair(id, data.core_bookmarkProduct.isBookmarked))

    /**
     * Fire-and-forget: the subscription is not kept. flatMapSingle runs the per-event saves
     * concurrently, so they may finish in any order. An error ends the stream, so events after the
     * failing one in this page are not saved, and the error is only logged.
     */
    private fun cache(events: CursorPaginatedResponse<EventBasicInfo>) {
        Observable.fromIterable(events.results)
                .map { it.toEvent() }
                .flatMapSingle { upsertWithLocalSettings(it) }
                .subscribeBy(
                        onError = { Logger.logError(it, "Error caching events") }
                )
    }

    /**
     * Reads the stored copy of the event as a Maybe and copies its local settings onto the fetched
     * event. If nothing is stored, the fetched event is used unchanged. Either way the result is
     * saved, and the saved event is emitted.
     */
    private fun upsertWithLocalSettings(event: Event): Single<Event> {
        return db.observeEvent(event.id)
                .copyEventWithDefaultSetting(event)
                .flatMap { eventWithSettings -> saveEventToDb(eventWithSettings) }
    }

    // Keeps the locally stored display settings on the freshly fetched event.
    private fun Maybe<Event>.copyEventWithDefaultSetting(event: Event): Single<Event> {
        // Only toggledTimezoneDisplay and isDefaultSetting come from the stored copy; every other
        // field comes from the server. defaultIfEmpty turns the Maybe into a Single when the
        // database has no row.
        return this.map { localEvent ->
            event.copy(
                    toggledTimezoneDisplay = localEvent.toggledTimezoneDisplay,
                    isDefaultSetting = localEvent.isDefaultSetting
            )
        }
                .defaultIfEmpty(event)
    }

    private fun EventBasicInfo.toEvent(): Event {
        return Event.from(this)
    }

    /**
     * toSingleDefault emits the same event after the save completes, so callers can keep chaining.
     * A failed save becomes an error of the Single.
     */
    private fun saveEventToDb(event: Event): Single<Event> {
        return db.saveEvent(event).toSingleDefault(event)
    }

    /**
     * Shared by the forward and backward program loaders. It turns one optional cursor plus a page
     * size into a pagination input, adds an optional one-day range, and maps the response into
     * ProgramListData.
     */
    private fun fetchProgramsFromCore(
        viewId: String,
        before: String?,
        after: String?,
        searchText: String?,
        limit: Int,
        constraintDay: ZonedDateTime?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        aggregationIds: List<String>,
        programConstraint: AggregationValue?,
        timezone: String?
    ): Observable<ProgramListData> {
        // Fails at call time, before any stream exists. The exception is thrown to the caller and
        // is not delivered as an onError.
        require(!(before != null && after != null)) { "Can't define both after and before cursor at the same time" }
        // With after, a forward page of limit items is built (after + first). With before, a
        // backward page (before + last). With neither, the cursor is null and the server's first
        // page is requested. Example: after = "c1", limit = 50 gives after = c1, first = 50.
        val cursor: Core_CursorPaginationInput? = after?.let {
            Core_CursorPaginationInput(
                    after = Input.optional(it),
                    first = Input.optional(limit)
            )
        } ?: before?.let { Core_CursorPaginationInput(before = Input.optional(it), last = Input.optional(limit)) }
        // A range is built only when both a constraint day is given and the aggregation constraint
        // is an AggregationDateValue; otherwise dateRange is null and no date filter is sent.
        val dateRange = constraintDay?.let {
            // Truncating to DAYS takes the time back to midnight in the value's own zone. For
            // example, 14:37 becomes 00:00 the same day, and the range runs to 00:00 the next day.
            // toLocalDateTime then drops the offset, so the strings carry wall-clock time only.
            val startTime = it.truncatedTo(ChronoUnit.DAYS).toOffsetDateTime()
            if (programConstraint is AggregationDateValue) Core_DateRangeInput(
                    Input.optional(startTime.toLocalDateTime().toString()),
                    Input.optional(startTime.plusDays(1).toLocalDateTime().toString())
            ) else null
        }
        return coreClient.fetchProgramList(
                viewId,
                cursor,
                searchText,
                filters,
                dateRange,
                aggregationIds,
                timezone
        )
                .map { it.toProgramListData() }
    }

    /**
     * Runs the settings-preserving save on the io scheduler without returning it. Callers' streams
     * therefore do not wait for the save, and save errors are only logged.
     */
    private fun persistEventWithSettings(event: Event) {
        upsertWithLocalSettings(event)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = { Logger.logError(it, "Error upserting to the db") })
    }

    /**
     * Unlike upsertWithLocalSettings, only toggledTimezoneDisplay is taken from the stored copy.
     * isDefaultSetting comes from Event.fromEventQuery. The event is saved before it is emitted.
     */
    private fun toEventWithSettings(data: EventQuery.Data): Single<Event> {
        val initialEvent = Event.fromEventQuery(data)
        return db.observeEvent(data.core_event.id)
                .map { localEvent -> initialEvent.copy(toggledTimezoneDisplay = localEvent.toggledTimezoneDisplay) }
                .defaultIfEmpty(initialEvent)
                .flatMap { event -> saveEventToDb(event) }
    }

    /**
     * Uses the anchor page from ProgramListCursorQuery. It requests the page after endCursor (50
     * items through getProgramsByView) and, when a startCursor exists, the page before it (10
     * items through fetchPreviousProgramPage). When startCursor is null, the next-page stream is
     * returned as it is.
     */
    private fun mergeProgramPages(
        viewId: String,
        searchText: String?,
        constraintDay: ZonedDateTime?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        aggregationIds: List<String>,
        programConstraint: AggregationValue?,
        timezone: String?,
        data: ProgramListCursorQuery.Data
    ): Observable<ProgramListData> {
        val cursorFragment = data.core_eventPlanningListView.firstCursor.pageInfo.fragments.pageInfoBis
        val endCursor = cursorFragment.endCursor
        val startCursor = cursorFragment.startCursor
        // The anchor page's nodes are reduced to their ProgramBasicInfo fragments; this list
        // becomes the middle block of the merged result.
        return data.core_eventPlanningListView.firstCursor.nodes.map { node ->
            node.fragments.programBasicInfo
        }
                .let { firstPageData ->
                    val isGridView = data.core_eventPlanningListView.displayMode == Core_EventPlanningListViewDisplayMode.GRID
                    // A null endCursor makes this a request with no cursor, which loads the view's
                    // first page.
                    val nextPageRequest = getProgramsByView(viewId, endCursor, searchText, constraintDay, filters, aggregationIds, programConstraint, timezone)
                    val previousPageRequest = startCursor
                            ?.let { startCursor ->
                                fetchPreviousProgramPage(viewId, startCursor, searchText, constraintDay, filters, aggregationIds, programConstraint, timezone)
                            }
                    // combineLatest emits only after both the next and the previous page have
                    // emitted at least once. It emits a fresh merge each time either of them emits
                    // again.
                    previousPageRequest?.let { lastPageCall ->
                        Observable.combineLatest(nextPageRequest, lastPageCall, BiFunction { current: ProgramListData, last: ProgramListData ->
                            mergePages(firstPageData, isGridView, current, last)
                        })
                    } ?: nextPageRequest
                }
    }

    // Joins the previous page, the first page and the next page into one list.
    private fun mergePages(
        firstPageData: List<ProgramBasicInfo>,
        isGridView: Boolean,
        current: ProgramListData,
        last: ProgramListData
    ): ProgramListData {
        val currentProgram = current.program
        val lastProgram = last.program
        // Items are ordered as previous page, then anchor page, then next page. The capacity is
        // the sum of the three sizes. Example: 10 previous + 20 anchor + 50 next gives an 80-item
        // list.
        val results = ArrayList<ProgramBasicInfo>(currentProgram.results.size + lastProgram.results.size + firstPageData.size)
        results.addAll(lastProgram.results)
        results.addAll(firstPageData)
        results.addAll(currentProgram.results)
        // hasNextPage and endCursor come from the next page, so further forward loading continues
        // after it. hasPreviousPage and startCursor come from the previous page, so backward
        // loading continues before it. totalCount is taken from the previous page's response.
        val merged = CursorPaginatedResponse(
                currentProgram.hasNextPage,
                lastProgram.hasPreviousPage,
                lastProgram.startCursor,
                currentProgram.endCursor,
                lastProgram.totalCount,
                null,
                results
        )
        // Recommendations are taken only from the next-page response.
        return ProgramListData(merged, current.recommendations, isGridView)
    }

    /**
     * Inside this extension, data refers to the query's own data field. recommended is null when
     * the response has no recommended block. The program nodes, together with the reported
     * totalCount, are handed to toPageResultWithLimit to build the paged response.
     */
    private fun ProgramListQuery.Data.toProgramListData(): ProgramListData {
        val recommendations = data.recommended?.nodes?.map { it.fragments.programBasicInfo }
        val sessions = data.program
                .nodes.map { node -> node.fragments.programBasicInfo }
                .let { data.program.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(it, data.program.totalCount) }
        val isGridView = data.displayMode == Core_EventPlanningListViewDisplayMode.GRID
        return ProgramListData(sessions, recommendations, isGridView)
    }

    private fun fetchProgramWithChannels(
        programId: String,
        channels: Observable<PublicChannelsQuery.Data>,
        data: ProgramQuery.Data
    ): Observable<ProgramQueryData> {
        // error() throws an IllegalStateException. Because this runs inside fetchProgram's
        // flatMap, it reaches subscribers as an onError.
        val eventId = data.program.event?.id
                ?: error("Program doesn't contain event data!")
        // Only the first 3 attendees are requested for the detail view. getAttendees is the method
        // for paging further.
        val attendeesPagination = Core_CursorPaginationInput(first = Input.optional(3))
        return coreClient.fetchProgramAttendees(eventId, programId, attendeesPagination)
                .flatMap { fetchChannelsForProgram(channels, data, it) }
    }

    /**
     * Attendees are fetched once. Each emission of the channel stream then produces a new
     * ProgramQueryData with the same program and attendee data.
     */
    private fun fetchChannelsForProgram(
        channels: Observable<PublicChannelsQuery.Data>,
        data: ProgramQuery.Data,
        attendees: CursorPaginatedResponse<BasicEventPersonInfo>
    ): Observable<ProgramQueryData> = channels.map { chatData -> data.toDiscussionWithChannels(attendees, chatData) }

    private fun ProgramQuery.Data.toDiscussionWithChannels(
        data: CursorPaginatedResponse<BasicEventPersonInfo>,
        chatData: PublicChannelsQuery.Data
    ): ProgramQueryData = ProgramQueryData(
            this,
            data,
            chatData.publicChannels.map { it.channel.fragments.channelFragment.toDiscussion() }
    )

    /**
     * Copies only id, name, image URL and user count. Other channel fields, such as type, are not
     * carried into Discussion.
     */
    private fun ChannelFragment.toDiscussion(): Discussion =
            Discussion(
                    this.id,
                    this.name,
                    this.imageUrl,
                    this.channelUserCount
            )

    /**
     * Null exhibitor entries and entries without the basicExhibitorInfo fragment are dropped, so
     * the list can be shorter than exhibitorList.
     */
    private fun ProgramQuery.Data.bravanoOfProgram(): List<BasicExhibitorInfo> =
            this.program.exhibitorList.mapNotNull {
                it?.fragments?.basicExhibitorInfo
            }

    /**
     * Preferences are written before the relay fires, so a subscriber that reads
     * getSelectedCommunityId in reaction already sees the new value. A null ID is sent as an
     * absent Optional.
     */
    fun setSelectedCommunity(communityId: String?) {
        preferencesManager.selectedCommunityId = communityId
        communityIdRelay.accept(Optional.fromNullable(communityId))
    }

    /**
     * The set lives in the companion object, so clearing it resets the fetched state for every
     * instance.
     */
    fun clearFetchedEvents() {
        fetchedEventIds.clear()
    }

    fun getEventFromCache(eventId: String): Event? = eventsCache.getCachedEvent(eventId)

    /**
     * Each server emission is merged with the stored timezone toggle and saved, then wrapped
     * together with the raw data. doOnNext stores the event's translation language codes in the
     * shared field, or an empty list when the event has none. getTranslationLanguages reads that
     * field.
     */
    fun getEventWithAttendees(
        eventId: String?,
        communityId: String?
    ): Observable<EventContext> = coreClient.fetchEvent(
        eventId,
        communityId
    )
            .flatMapSingle { data ->
                toEventWithSettings(data)
                        .map { eventWithSettings ->
                            EventContext(data, eventWithSettings)
                        }
            }
            .doOnNext { result ->
                translationLanguages = result.data.core_event.translationLanguages
                        ?.map { it.rawValue }
                    ?: emptyList()

            }

    /**
     * When the database already holds the event, that copy is used and nothing is fetched.
     * Otherwise the first item of getEvent is taken. If the in-memory cache holds the event, that
     * item is the cached copy; if not, it is the saved server result. Errors are only logged.
     */
    fun refreshEvent(eventId: String) {
        db.observeEvent(eventId)
            .switchIfEmpty(getEvent(eventId).firstOrError())
            .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = {
                    Logger.log("Error upserting event in the database.  ")
                    }
                )
    }

    /**
     * The in-memory cache is read when this method is called, not when the stream is subscribed. A
     * null from fromCallable gives an empty Maybe, so a missing cache entry adds no item. Each
     * server result is saved to the database before it is emitted.
     */
    fun getEvent(eventId: String): Observable<Event> {
        val cached = getEventFromCache(eventId)
        return coreClient.fetchEventBasicInfo(eventId, null)
                .map { it.toEvent() }
                .flatMapSingle { saveEventToDb(it) }
                .startWith(Maybe.fromCallable { cached })
    }

    /**
     * Ongoing events are sorted newest first. Each page is written to the database as it arrives,
     * without delaying the emission to the caller.
     */
    fun getOngoingEvents(
        after: String?,
        communityId: String
    ): Observable<CursorPaginatedResponse<EventBasicInfo>> = coreClient.fetchEventList(
            communityId = communityId,
            before = after,
            filter = Core_EventsFilterInput(
                    status = Input.optional(Core_EventStatusEnum.ON_GOING)
            ),
            order = Core_SortOrderEnum.DESC
    )
            .doOnNext { cache(it) }

    /**
     * Upcoming events are the only list sorted ascending, so the nearest upcoming event comes
     * first. Each page is cached the same way.
     */
    fun getUpcomingEvents(
        after: String?,
        communityId: String
    ): Observable<CursorPaginatedResponse<EventBasicInfo>> = coreClient.fetchEventList(
            communityId = communityId,
            before = after,
            filter = Core_EventsFilterInput(
                    status = Input.optional(Core_EventStatusEnum.UPCOMING)
            ),
            order = Core_SortOrderEnum.ASC
    )
            .doOnNext { cache(it) }

    /**
     * Past events are sorted descending, so the most recent past event comes first.
     */
    fun getPastEvents(
        after: String?,
        communityId: String
    ): Observable<CursorPaginatedResponse<EventBasicInfo>> = coreClient.fetchEventList(
            communityId = communityId,
            before = after,
            filter = Core_EventsFilterInput(
                    status = Input.optional(Core_EventStatusEnum.PAST)
            ),
            order = Core_SortOrderEnum.DESC
    )
            .doOnNext { cache(it) }

    /**
     * Suggested events go through the same fire-and-forget database caching as the status-filtered
     * lists.
     */
    fun getSuggestedEvents(
        after: String?,
        communityId: String
    ): Observable<CursorPaginatedResponse<EventBasicInfo>> = coreClient.fetchSuggestedEvents(communityId, after)
            .doOnNext { cache(it) }

    fun getCommunityEvents(
        communityId: String,
        after: String?
    ): Observable<CursorPaginatedResponse<EventBasicInfo>> = coreClient.getCommunityEvents(communityId, after)
            .doOnNext { cache(it) }

    fun getCommunity(communityId: String): Observable<CommunityQuery.Data> = coreClient.fetchCommunity(communityId)

    fun getCommunityList(after: String?): Observable<CommunityListQuery.Data> = coreClient.fetchCommunityList(after)

    /**
     * The shared languages list is returned only while preferences hold a selected event ID.
     * Otherwise the result is empty, even if a fetch stored languages earlier.
     */
    fun getTranslationLanguages(): List<String> = if (getSelectedEventId() != null) translationLanguages else emptyList()

    /**
     * The attending flag comes from the in-memory event cache. When the event is not cached, it is
     * sent as false.
     */
    fun getExhibitorDetails(exhibitorId: String, eventId: String): Observable<ExhibitorQuery.Data> {

        val event = getEventFromCache(eventId)
        return coreClient.fetchExhibitor(
            exhibitorId,
            eventId,
            event?.isAttending ?: false
        )
    }

    fun getExhibitorProducts(
        exhibitorId: String,
        after: String?,
        filters: List<Core_ProductsFilterInput>,
        limit: Int,
        categoryId: String,
        eventId: String
    ): Observable<ExhibitorProductsWithCategoryQuery.Data> = coreClient.fetchExhibitorProducts(
            exhibitorId,
            after,
            filters,
            limit,
            categoryId,
            eventId
    )

    /**
     * The relay fires only on success, with the server's resulting state. A failed toggle emits
     * nothing to observers.
     */
    fun bookmarkProduct(productId: String): Single<ToggleBookmarkProductMutation.Data> = coreClient.toggleBookmarkProduct(productId)
        .doOnSuccess { productBookmarkEmit(productId, it) }

    /**
     * The Boolean the server returns is both emitted to the caller and broadcast as the
     * exhibitor's new bookmark state.
     */
    fun bookmarkExhibitor(exhibitorId: String): Single<Boolean> = coreClient.toggleBookmarkExhibitor(exhibitorId)
        .doOnSuccess { exhibitorBookmarkEmit(exhibitorId, it) }


    fun saveEventToDatabase(event: Event): Completable {
        return db.saveEvent(event)
    }

    fun getEventShareLink(eventId: String, exhibitorId: String?): Maybe<String> =
            coreClient.exportVisitPdf(eventId, exhibitorId)

    /**
     * BehaviorRelay replays the latest selection to new subscribers. It holds nothing until
     * setSelectedEvent is first called, because it is not seeded from preferences.
     */
    fun observeSelectedEventId(): Observable<Optional<String>> = eventIdRelay.asObservable()

    fun observeExhibitorBookmarks(): Observable<ExhibitorBookmarked> = exhibitorBookmarkRelay.asObservable()

    /**
     * The rated program is pushed by updateSessionRating. There is no replay, so late subscribers
     * miss earlier ratings.
     */
    fun observeRatedSessions(): Observable<ProgramBasicInfo> = ratedSessionRelay.asObservable()

    fun getSelectedEventId(): String? {
        return preferencesManager.selectedEventId
    }

    fun getSelectedCommunityId(): String? {
        return preferencesManager.selectedCommunityId
    }

    fun getPlannings(eventId: String, after: String?): Observable<PlanningsQuery.Data> = coreClient.fetchOnDemandPlannings(eventId, after)

    fun getLinkedPlannings(programId: String, after: String?): Observable<ListPlanningsLinkedToPlanningQuery.Data> = coreClient.fetchLinkedPlannings(programId, after)

    fun getMySchedule(eventId: String): Observable<MyScheduleQuery.Data> = coreClient.fetchMySchedule(eventId)

    fun getMyMeetings(eventId: String): Observable<MyMeetingsQuery.Data> = coreClient.fetchMyMeetings(eventId)

    fun acceptMeeting(meetingId: String): Single<AcceptMeetingMutation.Data> = coreClient.acceptMeeting(meetingId)

    fun cancelMeeting(meetingId: String): Completable = coreClient.cancelMeeting(meetingId)

    fun declineMeeting(meetingId: String): Completable = coreClient.declineMeeting(meetingId)

    fun setEventAttending(eventId: String, attending: Boolean): Single<Boolean> = coreClient.updateMyVisibility(eventId, attending)

    fun getProduct(productId: String): Observable<ProductQuery.Data> = coreClient.fetchProduct(productId)

    fun getAttendees(eventId: String, programId: String, cursor: Core_CursorPaginationInput): Observable<CursorPaginatedResponse<BasicEventPersonInfo>> = coreClient.fetchProgramAttendees(eventId, programId, cursor)

    /**
     * Null when no event is selected or when the selected event is not in the in-memory cache.
     */
    fun getSelectedEvent(): Event? = getSelectedEventId()?.let { eventsCache.getCachedEvent(it) }

    /**
     * A non-null ID is prefetched into the event cache before the selection is stored and
     * broadcast. Passing null clears the selection without a prefetch.
     */
    fun setSelectedEvent(eventId: String?) {
        if (eventId != null) {
            eventsCache.prefetchEvent(eventId)
        }
        preferencesManager.selectedEventId = eventId
        eventIdRelay.accept(Optional.fromNullable(eventId))
    }

    /**
     * All three activity flags default to false. lastElement keeps only the final emission of the
     * export, and the Maybe is empty if the export emits nothing.
     */
    fun exportEventAgenda(eventId: String, showInPersonActivities: Boolean = false, showVirtualActivities: Boolean = false, showHybridActivities: Boolean = false): Maybe<String> =
            coreClient.exportMeetingCalendar(
                    eventId,
                    Core_ExportEventAgendaAsICalendarInput(
                            Input.optional(showInPersonActivities),
                            Input.optional(showVirtualActivities),
                            Input.optional(showHybridActivities)
                    )
            )
                    .lastElement()

    fun getExhibitorAttendees(exhibitorId: String, eventId: String, currentCursor: String?, perPage: Int): Observable<CursorPaginatedResponse<BasicEventPersonInfo>> = coreClient.fetchExhibitorMembers(exhibitorId, eventId, currentCursor, perPage)

    /**
     * The page size is fixed at 50 items, going forward from after.
     */
    fun getProductView(viewId: String, search: String?, after: String?, filters: Core_EventProductsQueryFilterInput?): Observable<ProductViewQuery.Data> {
        val cursor = Core_CursorPaginationInput(after = Input.optional(after), first = Input.optional(50))
        return coreClient.fetchProductView(viewId, search, cursor, filters)
    }

    /**
     * Only the after cursor is set, so the page size is left to the server.
     */
    fun getProductRecommendations(viewId: String, after: String?, filters: Core_EventProductsQueryFilterInput?): Observable<ProductRecommendationsQuery.Data> =
            coreClient.fetchProductRecommendations(viewId, Core_CursorPaginationInput(after = Input.optional(after)), filters)

    fun getLinkedBravano(exhibitorId: String, after: String?, eventId: String?): Observable<ListBravanoLinkedToExhibitorQuery.Data> = coreClient.fetchMatchableBravano(exhibitorId, eventId, after)

    fun getPeopleList(
            eventId: String,
            viewId: String,
            after: String?,
            q: String?,
            filters: List<Core_EventPeopleListViewFilterInput>,
            forceRefresh: Boolean,
            isMeetingAvailabilityConstrained: Boolean,
            sort: Core_EventPeopleSortInput?
    ): Observable<PeopleListQuery.Data> = coreClient.fetchPeopleList(eventId, viewId, after, q, filters, forceRefresh, isMeetingAvailabilityConstrained, sort)

    fun getBravanoList(
            eventId: String,
            viewId: String,
            after: String?,
            q: String?,
            filters: List<Core_EventExhibitorListViewFilterInput>,
            isMeetingAvailabilityConstrained: Boolean
    ): Observable<BravanoListQuery.Data> = coreClient.fetchBravanoList(eventId, viewId, after, q, filters, isMeetingAvailabilityConstrained)

    fun getExhibitorPrograms(
        exhibitorId: String,
        after: String?,
        limit: Int,
        formats: List<Core_PlanningFormatEnum>
    ): Observable<CursorPaginatedResponse<ProgramBasicInfo>> = coreClient.fetchExhibitorProgram(exhibitorId, after, limit, formats)

    /**
     * Maps the mutation result to the three values needed to join the video room.
     */
    fun joinRoundtable(roundtableId: String): Single<VontageRoundtableRoom> = coreClient.joinRoundtable(roundtableId).map { it.toRoundtableRoom() }

    private fun JoinRoundtableMutation.Data.toRoundtableRoom(): VontageRoundtableRoom {
        // The as accessor yields null when roomData is missing or of another variant. error() then
        // throws inside map, so the Single fails with an IllegalStateException.
        val response = this.response.roomData?.asCore_VonageRoundtableRoomData
                ?: error("Roundtable room data is null")
        return VontageRoundtableRoom(
                response.apiKey,
                response.sessionId,
                response.token
        )
    }

    fun getExhibitorMeetingCount(exhibitorId: String, eventId: String): Observable<Int> = coreClient.fetchMyExhibitorMeetingsCount(exhibitorId, eventId)

    fun getOnlinePeople(
            viewId: String,
            after: String?,
        limit: Int
    ): Observable<OnlinePeopleQuery.Data> = coreClient.fetchOnlinePeople(viewId, after, limit)

    /**
     * Forward-only paging with 50 items per page. The before cursor is always null here, so the
     * require check in fetchProgramsFromCore always passes.
     */
    fun getProgramsByView(
        viewId: String,
        after: String?,
        searchText: String?,
        constraintDay: ZonedDateTime?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        aggregationIds: List<String>,
        programConstraint: AggregationValue?,
        timezone: String?
    ): Observable<ProgramListData> = fetchProgramsFromCore(viewId, null, after, searchText, 50, constraintDay, filters, aggregationIds, programConstraint, timezone)

    /**
     * Returns a list around a point in time. If dateTime falls after the constraint day, it logs
     * and reports the mismatch, then falls back to the first page of the view. Otherwise it loads
     * the anchor cursor page and merges it with its neighbours.
     */
    fun getProgramsByDateTime(
        viewId: String,
        dateTime: ZonedDateTime,
        constraintDay: ZonedDateTime?,
        searchText: String?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        aggregationIds: List<String>,
        programConstraint: AggregationValue?,
        timezone: String?
    ): Observable<ProgramListData> {
        // Rounded down to the start of the current half hour.
        val end = with(dateTime) {
            // Integer division floors the minute to 0 or 30. Example: 14:47:12.5 becomes
            // 14:30:00.0.
            withMinute(minute / 30 * 30).withSecond(0).withNano(0).toLocalDateTime()
        }
        // Midnight following the constraint day, as wall-clock time. Null when no constraint day
        // is given, and then the fallback branch is never taken.
        val planningEndMax = constraintDay?.truncatedTo(ChronoUnit.DAYS)?.toOffsetDateTime()?.plusDays(1)?.toLocalDateTime()
        // Only calendar dates are compared. For example, with a constraint day D, planningEndMax
        // is D+1 at 00:00. An end on D+1 still passes, while an end on D+2 takes the fallback.
        return if (planningEndMax != null && end.toLocalDate().isAfter(planningEndMax.toLocalDate())) {
            val message =
                    "Illegal argument, but decided to use fallback function. App tries to download sessions after time={$end}, " +
                            "but the end of the constraining day is end={$planningEndMax}"
            Logger.log(message)
            ErrorReporter.report(message)
            getProgramsByView(viewId, null, searchText, constraintDay, filters, aggregationIds, programConstraint, timezone)
        } else {
            // The anchor page request takes only the view, aggregation IDs and timezone. The
            // search, filters and date constraint are applied only to the neighbouring pages
            // loaded in mergeProgramPages.
            coreClient.fetchProgramListCursor(viewId, aggregationIds, timezone)
                    .flatMap { data ->
                        mergeProgramPages(viewId, searchText, constraintDay, filters, aggregationIds, programConstraint, timezone, data)
                    }
        }
    }

    /**
     * Backward paging with 10 items before the given cursor, used for the page shown above the
     * anchor.
     */
    fun fetchPreviousProgramPage(
            viewId: String,
            before: String,
            searchText: String?,
            constraintDay: ZonedDateTime?,
            filters: List<Core_EventPlanningListViewFilterInput>,
            aggregationIds: List<String>,
            programConstraint: AggregationValue?,
            timezone: String?
    ): Observable<ProgramListData> = fetchProgramsFromCore(viewId, before, null, searchText, 10, constraintDay, filters, aggregationIds, programConstraint, timezone)

    /**
     * BehaviorRelay, so a new subscriber immediately receives the last event ID whose status
     * changed, if any.
     */
    fun observeEventStatusChanges(): Observable<String> = eventStatusChangeRelay.asObservable()

    fun notifyEventStatusChange(eventId: String) {
        eventStatusChangeRelay.accept(eventId)
    }

    fun tweetHashtag(query: String, limit: Int): Single<Tweets> = twitterClient.tweetHashtag(query, limit)

    /**
     * Each program emission is reduced to its non-null linked exhibitors.
     */
    fun getProgramBravano(programId: String): Observable<List<BasicExhibitorInfo>> = coreClient.fetchProgram(programId).map { it.bravanoOfProgram() }

    /**
     * Channels are requested only when a signed-in user ID is present. Without one, a single empty
     * channel list is used, so fetchChannelsForProgram still emits one result per program
     * emission.
     */
    fun getProgramDetails(programId: String): Observable<ProgramQueryData> {
        val userId = providerAccessRepository.get().selfUser?.userId
        val channels = if (userId != null) providerChatsRepository.get().updateExternalLinks(
                null, ExternalLinkInput(
                programId,
                ExternalLinkType.PLANNING
        )
        ) else null
        val channelsOrEmpty = channels ?: Observable.just(PublicChannelsQuery.Data(emptyList()))
        return coreClient.fetchProgram(programId)
                .flatMap { fetchProgramWithChannels(programId, channelsOrEmpty, it) }
    }

    /**
     * With no selected event, this completes at once without calling the server. discardEvents,
     * unregisterEvent and leaveEvent follow the same rule.
     */
    fun applyEvents(): Completable = getSelectedEventId()?.let { coreClient.applyEventProfile(it) } ?: Completable.complete()

    fun discardEvents(): Completable = getSelectedEventId()?.let { coreClient.discardEventProfile(it) } ?: Completable.complete()

    fun unregisterEvent(): Completable {
        val eventId = getSelectedEventId() ?: return Completable.complete()
        return coreClient.unregisterEvent(eventId)
    }

    /**
     * The joined event is saved in the background with its local settings. The Single succeeds
     * without waiting for that save.
     */
    fun joinEvent(eventId: String): Single<EventBasicInfo> {
        return coreClient.joinOrganizationEvent(eventId)
                .doOnSuccess { persistJoinedEvent(it) }
    }

    private fun persistJoinedEvent(event: EventBasicInfo) {
        persistEventWithSettings(event.toEvent())
    }

    fun leaveEvent(): Completable {
        val id = getSelectedEventId() ?: return Completable.complete()
        return coreClient.leaveEvent(id)
    }

    fun joinPublicEvent(eventId: String): Single<EventBasicInfo> =
            coreClient.joinPublicEvent(eventId)
                    .doOnSuccess(::persistPublicEvent)

    /**
     * Uses the same organization join call as joinEvent. The result is then saved through
     * persistPublicEvent, which does the same save as persistJoinedEvent.
     */
    fun joinPublicEventAsAdmin(eventId: String): Single<EventBasicInfo> =
            coreClient.joinOrganizationEvent(eventId)
                    .doOnSuccess(::persistPublicEvent)


    private fun persistPublicEvent(event: EventBasicInfo) = persistEventWithSettings(event.toEvent())

    fun getProgramBookmarks(): Observable<Pair<String, Boolean>> = programBookmarkRelayPair.asObservable()

    fun getProductBookmarks(): Observable<Pair<String, Boolean>> = productBookmarkRelay.asObservable()

    /**
     * As with products, the relay receives the server's resulting bookmark state, and only on
     * success.
     */
    fun bookmarkProgram(programId: String): Single<ToggleBookmarkProgramMutation.Data> = coreClient.toggleBookmarkProgram(programId)
        .doOnSuccess { programBookmarkEmit(programId, it) }

    private fun programBookmarkEmit(id: String, data: ToggleBookmarkProgramMutation.Data) = programBookmarkRelayPair.accept(Pair(id, data.core_bookmarkPlanning.isBookmarked))

    /**
     * Each channel update passes through liveStreamDiscussionFinder. A null result means no
     * livestream channel was found, and it goes to mapNotNull instead of being emitted as a
     * Discussion.
     */
    fun getProgramDiscussion(programId: String): Observable<Discussion> = providerChatsRepository.get()
            .updateExternalLinks(
                    null, ExternalLinkInput(
                    programId,
                    ExternalLinkType.PLANNING
            )
            )
            .mapNotNull(::liveStreamDiscussionFinder)

    /**
     * findLast picks the last LIVESTREAM channel in the list when there are several. It returns
     * null when there is none.
     */
    private fun liveStreamDiscussionFinder(
            data: PublicChannelsQuery.Data
    ): Discussion? = data.publicChannels.findLast { it.channel.fragments.channelFragment.type == ChannelType.LIVESTREAM }
            ?.let { it.channel.fragments.channelFragment.toDiscussion() }

    fun addReplyToForm(formId: String, replies: List<Core_ReplyFormFieldInput>): Single<AddReplyToFormMutation.Data> {
        return coreClient.addReplyToForm(Core_AddReplyToFormInput(formId, replies))
    }

    fun getSessionForms(sessionId: String, userId: String?): Observable<FormsQuery.Data> {
        return coreClient.fetchForms(sessionId, userId)
    }

    fun getProgramListInfo(
            viewId: String,
            eventId: String,
            after: String?,
            filters: List<Core_EventPlanningListViewFilterInput>
    ): Observable<ProgramListInfoQuery.Data> {
        // The zone sent is the device's system zone ID when the event uses the device timezone,
        // and the event's own timezone otherwise. It is null when no selected event is cached.
        val utcOffset = getSelectedEvent()
                ?.let {
                    if (it.isDeviceTimezone()) ZoneId.systemDefault().id
                    else getSelectedEvent()?.timezone
                }
        return coreClient.fetchProgramListInfo(viewId, eventId, after, filters, utcOffset)
    }

    fun getProgramPeople(
            programId: String,
            cursor: Core_CursorPaginationInput
    ): Observable<CursorPaginatedResponse<BasicEventPersonInfo>> = coreClient.fetchProgramSpeakers(programId, cursor)

    fun getBookmarkedProducts(eventId: String,
                              after: String?): Observable<BookmarkedProductsQuery.Data> = coreClient.fetchBookmarkedProducts(eventId, after)

    fun getBookmarkedBravano(eventId: String,
                                after: String?): Observable<BookmarkedBravanoQuery.Data> = coreClient.fetchBookmarkedBravano(eventId, after)


    /**
     * Only the first emission is kept. If the stream completes without emitting, the Single fails
     * with NoSuchElementException.
     */
    fun getProgramPlaylist(viewId: String, after: ZonedDateTime): Single<ProgramPlaylistQuery.Data> = coreClient.fetchProgramPlaylist(viewId, after).firstOrError()

    /**
     * Starts at most one fetch per event ID at a time. The flag is checked and set under a lock,
     * so a second call for the same ID returns at once while the first is still running.
     */
    fun fetchEvent(eventId: String) {
        synchronized(eventFetchStatus) {
            val status = eventFetchStatus[eventId]
            if (status == true) return
            eventFetchStatus[eventId] = true
        }
        // Tries the Apollo normalized cache first. observeOn moves the later signals, including
        // the subscription to the network fallback, onto the io scheduler.
        val cachedEvents = coreClient.fetchEvent(
                eventId,
                fetcher = ApolloResponseFetchers.CACHE_ONLY
        )
                .observeOn(schedulerProvider.ioScheduler)
        // The network is queried only when the cache-only request completes without emitting.
        // doFinally clears the flag on completion, error or disposal, so a later call can fetch
        // again. Only errors are handled; the emitted data is not used in this method.
        cachedEvents
            .switchIfEmpty(
                    coreClient.fetchEvent(
                        eventId,
                        fetcher = ApolloResponseFetchers.NETWORK_ONLY
                    )
            )
            .doFinally { synchronized(eventFetchStatus) { eventFetchStatus[eventId] = false } }
            .subscribeBy(
                    onError = {
                        Logger.logError(it, "Error fetching event data")
                    }
            )

    }

    /**
     * Broadcasts the updated session returned by the server, so lists can refresh that row.
     */
    private fun storeRatedSession(it: RateSessionMutation.Data) {
        ratedSessionRelay.accept(it.session.fragments.programBasicInfo)
    }

    /**
     * The relay fires only after a successful rating. ignoreElement then drops the returned data,
     * so callers see only completion or error.
     */
    fun updateSessionRating(sessionId: String, rating: Float?, feedback: String?): Completable = coreClient.rateSession(sessionId, rating, feedback)
            .doOnSuccess { storeRatedSession(it) }
            .ignoreElement()

    fun getHostMeetings(eventId: String, day: LocalDate, endsAfterDay: Boolean): Single<List<HostMeeting>> = coreClient.updateHostMeetingDay(eventId, day, endsAfterDay)

    fun getHostMeeting(meetingId: String, anonymizeOtherAttendees: Boolean): Single<HostMeeting> = coreClient.getHostMeeting(meetingId, anonymizeOtherAttendees)

    fun setSlotAvailability(slotId: String, isAvailable: Boolean): Single<HostMeeting> = coreClient.updateHostMeetingSlot(slotId, isAvailable)

    /**
     * Returns false when the ID was already in the shared set, which lets a caller act only on the
     * first addition.
     */
    fun addFetchedEvent(eventId: String): Boolean = fetchedEventIds.add(eventId)

    fun isEventFetched(eventId: String): Boolean = fetchedEventIds.contains(eventId)

    /**
     * All of these fields are static to the class, so every instance shares the same relays, flags
     * and cached lists.
     */
    private companion object {
        private val eventIdRelay: BehaviorRelay<Optional<String>> = BehaviorRelay.create()
        private val ratedSessionRelay: PublishRelay<ProgramBasicInfo> = PublishRelay.create()
        private val exhibitorBookmarkRelay: PublishRelay<ExhibitorBookmarked> = PublishRelay.create()
        private val productBookmarkRelay: PublishRelay<Pair<String, Boolean>> = PublishRelay.create()
        private val programBookmarkRelayPair: PublishRelay<Pair<String, Boolean>> = PublishRelay.create()
        // Maps an event ID to true while fetchEvent has a request running. After it finishes, the
        // entry is set back to false rather than removed.
        private var eventFetchStatus = HashMap<String, Boolean>()
        // Written by getEventWithAttendees and read by getTranslationLanguages.
        private var translationLanguages: List<String> = emptyList()
        private val fetchedEventIds = HashSet<String>()
        private val eventStatusChangeRelay = BehaviorRelay.create<String>()
        // Written only by setSelectedCommunity. It starts empty, with no initial value from
        // preferences.
        private val communityIdRelay = BehaviorRelay.create<Optional<String>>()
    }
}
