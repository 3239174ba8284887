/*
 * Presents a host's meetings as a paged list grouped by day, with a dated header per day that
 * offers a bulk availability toggle, and lets the user flip single slots or accept, decline and
 * cancel booked meetings. Each page load fetches the meetings, records the exhibitor's meetings
 * link and id, and requests a meeting count once the source completes; mergeItems then groups the
 * converted items into itemsByDay. That map is the shared state: every mutation rewrites it and
 * posts a list built by buildGroupedItems, which hides empty slots when asked and inserts headers.
 * Availability changes show in the UI first and are rolled back to the captured previous values if
 * the backend call fails.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.net.Uri
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.AppConfig
import app.meeting.booking.BookedMeeting
import app.meeting.booking.MeetingActions
import com.dravono.apps.core.ui.base.list.PagingViewModel
import network.toDate
import app.datetime.AdjustedDateFormatter
import app.datetime.DatePattern
import extensions.listOfCopies
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger
import app.meetings.HostMeetingMapper
import org.threeten.bp.LocalDate
import app.paging.CursorPaginatedResponse
import appstate.AppStateManager

class MyMeetingsListPresenter(
    private val stateManager: AppStateManager,
    private val configRepository: AppConfigRepository,
    private val preferencesManager: PreferencesManager,
    private val bookedMeetingUseCase: MeetingActions,
    private val hostMeetingConverter: HostMeetingMapper,
    dateFormatter: AdjustedDateFormatter
) : PagingViewModel<MeetingListItem, MyMeetingsViewState>() {

    private val dateFormatter = dateFormatter.withAutoAdjustment()
    private val initialState = MyMeetingsViewState(emptyList())

    /**
     * Null until the fetch in observeStates succeeds; withTeamDomain leaves links unchanged while
     * it is null, so a page loaded before the config arrives keeps the original link.
     */
    private var appConfig: AppConfig? = null
    private var meetingsUrl: String? = null
    private var exhibitorId: String? = null
    /**
     * Stays 0 until getExhibitorMeetingCount emits, and is passed into every rebuilt state so the
     * count survives list rebuilds.
     */
    private var meetingsCount: Int = 0

    // Items grouped per day
    private var itemsByDay: Map<LocalDate?, List<MeetingListItem>> = emptyMap()

    // -- Lifecycle --

    override fun observeStates() {
        super.observeStates()
        // An error is only logged, so appConfig stays null.
        configRepository.getAppConfigOnce()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { e ->
                Logger.logError(e, "Error fetching app config")
            }, onSuccess = {
                appConfig = it
            })
    }

    override fun createState() = initialState

    override fun onNextPageStart() {
        super.onNextPageStart()
        // Seven LoadingState placeholders stand in for the list while a page loads; onPageError
        // strips them again.
        postState(
            MyMeetingsViewState(
                items = listOfCopies(LoadingState, 7),
                meetingsUrl = meetingsUrl,
                meetingsCount = meetingsCount,
                isRefreshing = isReloading
            )
        )
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<MeetingListItem>> =
        eventsRepository.getMyMeetings(requireEventId())
            .doOnNext { meetings ->
                meetingsUrl = meetings.core_myExhibitor?.meetingsUrl?.let { withTeamDomain(it) }
                exhibitorId = meetings.core_myExhibitor?.id
            }
            .doOnComplete {
                // Runs only after the source completes, so exhibitorId has already been set by
                // doOnNext when the count is requested.
                loadExhibitorMeetingsCount(exhibitorId)
            }
            .map { response ->
                response.meetings.map { it.fragments.hostMeeting.toItem() }
                    .let { CursorPaginatedResponse.fromItems(it) }
            }

    override fun publishItems(items: List<MeetingListItem>) {
        // A new state is built here, so errorMessage and isRefreshing fall back to the
        // constructor's defaults.
        postState(
            MyMeetingsViewState(
                items = items,
                meetingsUrl = meetingsUrl,
                meetingsCount = meetingsCount
            )
        )
    }

    // regroups the loaded items per day and returns the full grouped list
    override fun mergeItems(
        current: List<MeetingListItem>,
        newItems: List<MeetingListItem>
    ): List<MeetingListItem> {
        // groupBy keeps days in order of first appearance and items in their order within a day;
        // items without beginsAt go under a null key that gets no header. Example: Mon 9:00, Tue
        // 10:00, Mon 11:00 give Mon→[9:00, 11:00], Tue→[10:00].
        itemsByDay = newItems.groupBy { it.beginsAt?.toLocalDate() }
        return buildGroupedItems()
    }

    // replaces a single day's items and publishes the new state
    private fun updateDayItems(day: LocalDate?, items: List<MeetingListItem>, error: String? = null) {
        // Ignores days that are no longer in the map, so a late rollback cannot add a day back.
        if (!itemsByDay.containsKey(day)) return
        // Putting an existing key into the copied map keeps that day's position in the list.
        itemsByDay = itemsByDay + (day to items)
        postState(
            MyMeetingsViewState(
                items = buildGroupedItems(),
                meetingsUrl = meetingsUrl,
                meetingsCount = meetingsCount,
                errorMessage = error
            )
        )
    }

    override fun notifyItemsInserted(position: Int, count: Int) {}

    override fun onPageError(throwable: Throwable) {
        Logger.logError(throwable, "Error fetching my meetings!")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(
            MyMeetingsViewState(
                items = state.items.filter { it !is LoadingState },
                meetingsUrl = meetingsUrl,
                meetingsCount = meetingsCount,
                isRefreshing = false,
                errorMessage = message
            )
        )
    }

    // -- Grouping --

    private fun buildGroupedItems(): List<MeetingListItem> = itemsByDay
        .mapValues { (_, items) ->
            items.filter { (hideEmptySlots && it is MeetingSlot).not() }
        }
        .flatMap { (day, dayItems) ->
            buildList {
                // With hideEmptySlots on, a day holding only slots ends up empty and disappears
                // entirely, header included.
                if (day != null && dayItems.isNotEmpty()) {
                    // Only slots decide the header's toggle; booked meetings on the same day are
                    // ignored.
                    val mySlots = dayItems.filterIsInstance<MeetingSlot>()
                    add(
                        HeaderItem(
                            toggleButtonState = computeBulkAction(mySlots),
                            day = day,
                            text = dateFormatter.formatWithPattern(
                                day,
                                DatePattern.DATE_SHORT
                            )
                        )
                    )
                }
                addAll(dayItems)
            }
        }

    // Bulk action semantics: if any slot is available, offer to make all unavailable,
    // otherwise offer to make all available.
    private fun computeBulkAction(slots: List<MeetingSlot>): ToggleButtonState = when {
        // Example: slots [available, unavailable] give MAKE_ALL_UNAVAILABLE, [unavailable,
        // unavailable] give MAKE_ALL_AVAILABLE, and a day with only booked meetings gives HIDE.
        slots.isEmpty() -> ToggleButtonState.HIDE
        slots.any { it.isAvailable } -> ToggleButtonState.MAKE_ALL_UNAVAILABLE
        else -> ToggleButtonState.MAKE_ALL_AVAILABLE
    }

    // Maps the bulk action to the availability value sent to the backend.
    // MAKE_ALL_UNAVAILABLE means the user wants everything off → false
    // MAKE_ALL_AVAILABLE means the user wants everything on   → true
    private fun ToggleButtonState.isAvailable(): Boolean? = when (this) {
        ToggleButtonState.MAKE_ALL_UNAVAILABLE -> false
        ToggleButtonState.MAKE_ALL_AVAILABLE -> true
        // Null means no request is sent; toggleDayAvailability returns on it.
        ToggleButtonState.HIDE -> null
    }

    // -- Availability --

    fun toggleDayAvailability(day: HeaderItem) {
        // Header days are never null, since headers are only built for dated days; a day missing
        // from the map ends the call.
        val dayItems = itemsByDay[day.day] ?: return

        if (stateManager.isLoggedIn.not()) {
            postState(
                state.copy(errorMessage = exceptionHandler.getNetworkErrorMessage())
            )
            return
        }

        // Example: a header showing MAKE_ALL_UNAVAILABLE yields false, and every slot of that day
        // is set to false.
        val available = day.toggleButtonState.isAvailable() ?: return

        // instant UI update — flip availability on slots for this day, keep bookings as-is
        val updatedSlots = dayItems.map { item ->
            if (item is MeetingSlot) item.copy(isAvailable = available) else item
        }
        // dayItems still holds the pre-toggle list and serves as the rollback value if the request
        // fails.
        updateDayItems(day.day, updatedSlots)

        // single API call to bulk-update this day's slots
        eventsRepository.getHostMeetings(requireEventId(), day.day, available)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { e ->
                    Logger.logError(e, "Error updating day!")
                    updateDayItems(day.day, dayItems, exceptionHandler.getErrorMessage(e))
                },
                onSuccess = { /* already updated via updateDayItems */ }
            ).addTo()
    }

    /**
     * On success the slot is replaced again by one converted from the response through
     * HostMeeting.toSlot, so the server's values override the optimistic copy.
     */
    fun toggleSlotAvailability(slot: MeetingSlot) {
        // Checked before the optimistic update, so a logged-out user sees an error and nothing
        // changes.
        if (stateManager.isLoggedIn.not()) {
            postState(
                state.copy(errorMessage = exceptionHandler.getNetworkErrorMessage())
            )
            return
        }

        // instant UI update
        val updatedSlot = slot.toggleAvailable()
        // The original slot argument is kept unchanged and becomes the rollback value in onError.
        replaceSlotInDays(updatedSlot)

        // persist, restoring the previous slot on error
        eventsRepository.setSlotAvailability(updatedSlot.id, updatedSlot.isAvailable)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { e ->
                    Logger.logError(e, "Error updating meeting slot; $slot")
                    replaceSlotInDays(slot, exceptionHandler.getErrorMessage(e))
                },
                onSuccess = { replaceSlotInDays(it.toSlot()) }
            ).addTo()
    }

    // -- Map mutations --

    private fun replaceSlotInDays(slot: MeetingSlot, error: String? = null) {
        // Matches by id across all days; an unknown id leaves the map as it was but still reposts
        // the state.
        val updated = itemsByDay.mapValues { (_, items) ->
            items.map { item ->
                if (item is MeetingSlot && item.id == slot.id) slot else item
            }
        }
        itemsByDay = updated
        // A new state is built rather than copied, so an earlier error message is cleared unless
        // error is passed.
        postState(
            MyMeetingsViewState(
                items = buildGroupedItems(),
                meetingsUrl = meetingsUrl,
                meetingsCount = meetingsCount,
                errorMessage = error
            )
        )
    }

    private fun updateMeeting(meeting: BookedMeeting) {
        itemsByDay = itemsByDay.mapValues { (_, items) ->
            items.map { item ->
                if (item is MeetingWrapper && item.meeting.id == meeting.id) {
                    MeetingWrapper(meeting)
                } else {
                    item
                }
            }
        }
        // Uses state.copy, so unlike the rebuilt states elsewhere, an existing error message and
        // refresh flag are kept.
        postState(state.copy(items = buildGroupedItems()))
    }

    // -- Booking --

    fun bookMeeting(meeting: BookedMeeting) {
        // Each emitted meeting replaces its wrapper by id; an error only posts a message and
        // leaves the list as it was.
        bookedMeetingUseCase.accept(meeting)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onError, onNext = ::updateMeeting).addTo()
    }

    fun removeBookedMeeting(id: String) {
        // If the item is already a slot, nothing to cancel — it's already freed
        state.items
            .filterIsInstance<MeetingWrapper>()
            .filter { it.meeting.id == id }
            .forEach { wrapper ->
                bookedMeetingUseCase.cancel(wrapper.meeting)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .subscribeBy(::onError, {
                        // subscribeBy's positional arguments are onError, onComplete and onNext:
                        // emissions update the meeting, and completion turns the wrapper back into
                        // an available slot.
                        handleMeetingBooked(wrapper.meeting)
                    }, ::updateMeeting).addTo()
            }
    }

    fun cancelMeeting(meeting: BookedMeeting) {
        // Same flow as the cancel path: emissions update the meeting, and completion reverts it to
        // an available slot.
        bookedMeetingUseCase.decline(meeting)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(::onError, {
                handleMeetingBooked(meeting)
            }, ::updateMeeting).addTo()
    }

    fun selectEvent(eventId: String) {
        updateEventId(eventId)
    }

    // -- Helpers --

    private fun withTeamDomain(url: String): String {
        val domain = appConfig?.teamWebDomain ?: return url
        // Only the authority is replaced; scheme, path, query and fragment stay as they were.
        return Uri.parse(url).buildUpon().authority(domain).build().toString()
    }

    // -- Extension helpers --

    private fun HostMeeting.toItem(): MeetingListItem {
        val meeting = hostMeetingConverter.convertHostMeeting(this)
        return when {
            // A null from the converter makes the host meeting a plain slot rather than a
            // booked-meeting wrapper.
            meeting != null -> MeetingWrapper(meeting)
            else -> toSlot()
        }
    }

    private fun HostMeeting.toSlot(): MeetingSlot = MeetingSlot(
        id = id,
        beginsAt = starts.toDate(),
        endsAt = ends.toDate(),
        isAvailable = isAvailable
    )

    // -- Error handling --

    private fun onError(e: Throwable) {
        Logger.logError(e)
        val message = exceptionHandler.getErrorMessage(e)
        // copy keeps the current items, so a failed booking action leaves the list untouched.
        postState(state.copy(errorMessage = message))
    }

    private fun handleMeetingBooked(meeting: BookedMeeting) {
        // The slot takes the meeting's id and times and is always available; it replaces only
        // wrappers with that meeting id.
        val slot = MeetingSlot(
            id = meeting.id,
            beginsAt = meeting.beginsAt,
            endsAt = meeting.endsAt,
            isAvailable = true
        )
        itemsByDay = itemsByDay.mapValues { (_, items) ->
            items.map { item -> if (item is MeetingWrapper && item.meeting.id == meeting.id) slot else item }
        }
        val updatedList = buildGroupedItems()
        postState(
            MyMeetingsViewState(
                items = updatedList,
                meetingsUrl = meetingsUrl,
                meetingsCount = meetingsCount
            )
        )
    }

    private fun onMeetingsCount(count: Int) {
        meetingsCount = count
        postState(state.copy(meetingsCount = meetingsCount))
    }

    fun setHideEmptySlots(value: Boolean) {
        preferencesManager.myMeetingsHideEmptySlots = value
        // During a load the list is not rebuilt, so the placeholders stay; the saved preference
        // still applies at the next build because hideEmptySlots reads it on every access.
        if (isLoading.not()) {
            postState(
                MyMeetingsViewState(
                    items = buildGroupedItems(),
                    meetingsUrl = meetingsUrl,
                    meetingsCount = meetingsCount
                )
            )
        }
    }

    private fun loadExhibitorMeetingsCount(exhibitorId: String?) {
        // Without an exhibitor no count is requested and meetingsCount keeps its last value.
        if (exhibitorId == null) return

        eventsRepository.getExhibitorMeetingCount(exhibitorId, requireEventId())
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onError, onNext = ::onMeetingsCount).addTo()
    }

    val hideEmptySlots: Boolean
        get() = preferencesManager.myMeetingsHideEmptySlots
}
