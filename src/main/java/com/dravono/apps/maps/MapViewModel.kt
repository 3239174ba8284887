/*
 * Drives a venue map screen: it loads the venue, handles place selection, search and route
 * stepping, and posts the resulting screen state and one-shot UI events. Nearly every update goes
 * through reduceState, which only acts while the state is EventState.MapWithBoundaries, so
 * loadVenue must post that state before selection, search or route calls have any visible effect.
 * Commands for the map view go out through actionEvents and messageEvents, not through state.
 * Mutable fields outside the state (venue, selectedFloor, isRouteMode, initialLoad) carry context
 * between calls, and the two Rx subscriptions are cancelled whenever a newer request replaces
 * them.
 */
package com.dravono.apps.maps

import androidx.lifecycle.LiveData
import resources.StringResourceProvider
import io.reactivex.rxjava3.disposables.Disposable
import app.liveevent.DispatchMode
import app.liveevent.SingleEventLiveData
import app.maps.ExhibitorIdFilter
import app.maps.ExhibitorMapsLoader
import app.maps.LevelTextFormatter
import app.maps.LocationSearchMapper
import app.maps.QuadaRixRepository
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.quadarix.mapssdk.MPLocation
import com.quadarix.mapssdk.Route
import com.quadarix.mapssdk.Venue
import com.dravono.apps.core.ui.base.BaseEventViewModel

class MapViewModel(
    private val mapInitData: MapInitData,
    private val quadaRixRepository: QuadaRixRepository,
    private val searchUseCase: LocationSearchMapper,
    private val exhibitorDetector: ExhibitorIdFilter,
    private val stringResourceProvider: StringResourceProvider,
    private val routeTextConverter: RouteSummaryFactory,
    private val levelTextCreator: LevelTextFormatter,
    private val getExhibitorDetailsUseCase: ExhibitorMapsLoader,
) : BaseEventViewModel<EventState>() {

    /**
     * Holds the pending exhibitor lookup so a newer selection or clearSelection can cancel it
     * before its result overwrites the details.
     */
    private var detailsSubscription: Disposable? = null
    /**
     * Holds only the latest search, so results from a superseded query never reach the state.
     */
    private var searchSubscription: Disposable? = null

    /**
     * A route with more than one leg gets a visible header at step 1, with next enabled and
     * previous disabled; for example, 3 legs gives Visible(3, true, false). A route with 0 or 1
     * legs gets HiddenStepHeader.
     */
    private fun buildFloorSelector(stepCount: Int): StepHeader {
        return if (stepCount > 1) {
            StepHeader.Visible(
                numberOfSteps = stepCount,
                nextStepVisible = true,
                previousStepVisible = false,
            )
        } else {
            StepHeader.HiddenStepHeader
        }
    }

    private fun disposeDetails() {
        detailsSubscription?.dispose()
        detailsSubscription = null
    }

    fun loadVenue() {
        // The venue is cached so that search can pass its bounding box; it becomes null when the
        // id is unknown.
        val venue = quadaRixRepository.getVenueById(mapInitData.venueId)
        this.venue = venue
        if (venue != null) {
            val inputLocation = initialLocationForVenue(venue)
            val boundingBox = venue.latLngBoundingBox
            // The floor is chosen in order: the exhibitor location's floor, then the floor picked
            // earlier through selectFloor, then the venue default. A reload therefore keeps the
            // user's floor.
            postState(
                state = EventState.MapWithBoundaries(
                    toolbarTitle = mapInitData.title,
                    viewBounds = boundingBox,
                    showSearchBar = quadaRixRepository.isLocationSourceAvailable(),
                    selectedFloor = inputLocation?.floor ?: selectedFloor ?: venue.defaultFloor,
                ),
            )
            // The camera moves only on the first load. A starting location wins over the bounding
            // box, and with neither there is no event.
            if (initialLoad) {
                when {
                    inputLocation != null -> {
                        actionEvents.postValue(MapEvent.SelectPLace(animate = false, location = inputLocation))
                    }
                    boundingBox != null -> {
                        actionEvents.postValue(MapEvent.MoveMapEvent(boundingBox))
                    }
                }
            }
        } else {
            // With no venue the map is hidden, and every later reduceState call does nothing.
            postState(EventState.HiddenMapState)
        }
        // Cleared even when the venue is missing, so the exhibitor lookup is tried only on the
        // very first call.
        initialLoad = false
    }

    private fun initialLocationForVenue(venue: Venue): MPLocation? {
        val eventId = mapInitData.exhibitorId
        // Resolves a starting location only on the first load, and only when an exhibitor id was
        // supplied; otherwise null.
        return if (initialLoad && eventId != null) {
            quadaRixRepository.findLocationByExternalId(venue.name, eventId)
        } else {
            null
        }
    }

    fun selectPlaceById(placeId: String) {
        // An unknown id is ignored without posting anything.
        val location = quadaRixRepository.getLocationById(placeId) ?: return
        selectLocation(location)
    }

    fun selectLocation(place: MPLocation) {
        // Any pending exhibitor load is cancelled first, even when route mode then ignores the
        // selection.
        disposeDetails()
        if (isRouteMode) return
        val isExhibitor = exhibitorDetector.isExhibitorId(place.externalId)
        val externalId = place.externalId
        // The exhibitor path needs both a positive detector result and a non-null externalId;
        // anything else shows as a standard place.
        if (isExhibitor && externalId != null) {
            // The loading, error and loaded states all carry place.id, so the UI can tell which
            // place a result belongs to.
            reduceState { it.copy(selectionDetails = PlaceDetailsState.ExhibitorLoading(place.id)) }
            detailsSubscription = getExhibitorDetailsUseCase.loadExhibitorLocation(
                levelName = place.floorName,
                levelNumber = place.floor,
                exhibitorId = externalId,
                eventId = mapInitData.eventId
            ).subscribeBy(
                onError = {
                    reduceState {
                        it.copy(selectionDetails = PlaceDetailsState.ExhibitorLoadingError(place.id))
                    }
                },
                onSuccess = { details ->
                    reduceState {
                        it.copy(selectionDetails = PlaceDetailsState.LoadedExhibitor(place.id, details))
                    }
                }
            ).also { addDisposable(it) }
        } else {
            // Standard places need no lookup; the floor text is built at once.
            reduceState {
                val levelText = levelTextCreator.formatLevelText(place.floorName, place.floor)
                it.copy(
                    selectionDetails = PlaceDetailsState.StandardPlace(
                        name = place.name,
                        placeId = place.id,
                        additionalText = levelText
                    )
                )
            }
        }
    }

    fun selectFloor(floorIndex: Int) {
        // Stored outside the state so that a later loadVenue can restore this floor.
        selectedFloor = floorIndex
        reduceState { it.copy(selectedFloor = floorIndex) }
    }

    private val actionEvents = SingleEventLiveData<MapEvent>(DispatchMode.PreferFirstObserver)
    val actions: LiveData<MapEvent> = actionEvents
    private val messageEvents = SingleEventLiveData<SingletonHolder>()
    val messages: LiveData<SingletonHolder> = messageEvents

    private var venue: Venue? = null
    private var selectedFloor: Int? = null
    private var isRouteMode = false
    private var initialLoad = true

    fun search(query: String) {
        searchSubscription?.dispose()
        searchSubscription = null
        // The previous search has already been disposed; a blank query resets search to Idle and
        // also clears the selection.
        if (query.isBlank()) {
            reduceState {
                it.copy(
                    searchState = SearchState.Idle,
                    selectionDetails = null
                )
            }
            return
        }

        // Requests at most 15 results and passes the cached venue's bounding box, which is null if
        // no venue loaded. An empty list maps to Empty rather than Results.
        addDisposable(searchUseCase.searchLocations(query, 15, venue?.latLngBoundingBox).subscribeBy(onError = { handleThrowable(it) }) { places ->
            reduceState {
                it.copy(
                    searchState = if (places.isEmpty()) {
                        SearchState.Empty
                    } else {
                        SearchState.Results(places)
                    }
                )
            }
        }.also { searchSubscription = it })
    }

    fun clearSelection() {
        // The pending exhibitor load is cancelled so it cannot bring the details back after they
        // are cleared.
        disposeDetails()
        reduceState { it.copy(selectionDetails = null) }
    }

    fun toggleRouteMode() {
        // Leaving route mode restores the title and search bar and drops the route controller.
        // Entering route mode is not done here: a message event is posted instead, and only
        // showRoute sets isRouteMode.
        if (isRouteMode) {
            reduceState { state ->
                state.copy(
                    toolbarTitle = mapInitData.title,
                    showSearchBar = quadaRixRepository.isLocationSourceAvailable(),
                    routeController = null,
                )
            }
            isRouteMode = false
        } else {
            messageEvents.postValue(SingletonHolder)
        }
    }

    fun zoomIn() {
        // Moves the route forward one step, then posts DismissDirectionsEvent.
        applyFloorOffset(1)
        actionEvents.postValue(MapEvent.DismissDirectionsEvent)
    }

    fun zoomOut() {
        // Moves the route back one step, then posts ResetMapEvent.
        applyFloorOffset(-1)
        actionEvents.postValue(MapEvent.ResetMapEvent)
    }

    private fun applyFloorOffset(offset: Int) {
        // Throws if no route is shown, so this is valid only after showRoute. Example: step 3 of 3
        // with offset +1 requests 4, which is coerced to 3, leaving next hidden and previous
        // visible; step 1 with offset -1 stays at 1.
        reduceState { currentState ->
            val route = currentState.routeController
            requireNotNull(route)

            // Precondition: the route has more than one leg. A single-leg route has a
            // StepHeader.HiddenStepHeader header and fails this cast.
            val currentStepsHeader = route.header as StepHeader.Visible
            val currentStep = route.currentStep
            val maxSteps = currentStepsHeader.numberOfSteps

            val requestedStep = currentStep + offset
            val validStep = requestedStep.coerceIn(1, maxSteps)
            currentState.copy(
                routeController = route.copy(
                    currentStep = validStep,
                    header = currentStepsHeader.copy(
                        nextStepVisible = validStep < maxSteps,
                        previousStepVisible = validStep > 1,
                    ),
                )
            )
        }
    }

    fun clearOverlay() {
        reduceState { it.copy(selectionDetails = null) }
    }

    fun clearRouteOverlay() {
        reduceState { it.copy(searchState = SearchState.Idle) }
    }

    fun quit() {
        // After the idle state is posted, reducers do nothing until loadVenue posts
        // MapWithBoundaries again.
        isRouteMode = false
        postState(EventState.IdleMapState)
    }

    fun selectLocationById(locationId: String) {
        val location = quadaRixRepository.getLocationById(locationId) ?: return

        // Closes search results first; the clear event is posted before the animated select so the
        // view drops the old selection before showing the new one.
        reduceState { it.copy(searchState = SearchState.Idle) }
        actionEvents.postValue(MapEvent.ClearSelectionEvent)
        actionEvents.postValue(MapEvent.SelectPLace(animate = true, location = location))
    }

    fun openDirectionsForExhibitor(placeId: String) {
        actionEvents.postValue(
            MapEvent.OpenDirectionsScreen(
                destinationPlaceId = placeId,
                venueId = mapInitData.venueId,
            )
        )
    }

    fun openExhibitorDetails(exhibitorDetails: ExhibitorBaseInfo) {
        actionEvents.postValue(
            MapEvent.StartExhibitorScreen(
                exhibitorId = exhibitorDetails.exhibitorId, eventId = exhibitorDetails.eventId
            )
        )
    }

    fun showLoading() {
        // While this state is shown, reduceState-based calls are dropped.
        postState(EventState.LoadingMapState)
    }

    fun showRoute(fromLocation: MPLocation, toLocation: MPLocation, route: Route) {
        // Set before the state update so that selectLocation ignores taps while the route is
        // shown.
        isRouteMode = true
        // Each leg counts as one step, so the header and applyFloorOffset bound steps by the
        // number of legs.
        val numberOfSteps = route.legs.size
        val textLegs =
            routeTextConverter.createSummary(fromLocation, toLocation, route)
        reduceState {
            it.copy(
                toolbarTitle = stringResourceProvider.getString(StringResources.routeTitle),
                showSearchBar = false,
                selectionDetails = null,
                routeController = RouteController(
                    route = route,
                    currentStep = 1,
                    header = buildFloorSelector(numberOfSteps),
                    details = textLegs,
                )
            )
        }
    }

    // Applies the reducer only while the map with boundaries is shown.
    private inline fun reduceState(crossinline block: (EventState.MapWithBoundaries) -> EventState.MapWithBoundaries) {
        // If the current state is anything else, the reducer never runs and nothing is posted.
        val newState = (state as? EventState.MapWithBoundaries)?.let(block)
        if (newState != null) {
            postState(newState)
        }
    }

    interface Factory {

        /**
         * Builds a view model bound to one MapInitData, which supplies the venue, title, exhibitor
         * and event ids.
         */
        fun create(mapInitData: MapInitData): MapViewModel

    }

    private companion object

}
