/*
 * Drives a two-field directions picker for a venue. Focus changes and text edits run a location
 * search whose results fill the bottom list, and picking a result fills whichever field is
 * focused. Once both fields hold resolved locations, a route is requested and progress, errors or
 * the route are sent as effects, apart from the picker state. The focused field decides where
 * searches and selections apply, and the held search subscription is cancelled whenever a newer
 * search starts.
 */
package com.dravono.apps.maps.route

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable
import com.quadarix.mapssdk.Venue
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.maps.StringResources
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import utils.exhaustive
import app.maps.LocationSearchMapper
import app.maps.QuadaRixRepository
import app.liveevent.SingleEventLiveData
import app.route.RouteUseCase

class RouteViewModel @AssistedInject constructor(
    @Assisted
    private val initData: DirectionsInitData,
    private val searchUseCase: LocationSearchMapper,
    private val quadaRixRepository: QuadaRixRepository,
    private val getRouteUseCase: RouteUseCase
) :
    BaseEventViewModel<DirectionsPickerState>() {

    /**
     * One-off effects such as snackbars and the found route travel here rather than in the
     * persistent picker state.
     */
    private val mutableState = SingleEventLiveData<DirectionsEffect>()
    val effects: LiveData<DirectionsEffect> = mutableState

    /**
     * Stays null until a field first gains focus; while null, selections fill neither field and
     * swaps start no search.
     */
    private var focusedField: RouteField? = null

    /**
     * Kept so the next search can cancel this one and stale results never overwrite newer ones.
     */
    private var searchDisposable: Disposable? = null

    /**
     * A location is set only by picking a result or by the initial destination; typing resets it
     * to null.
     */
    private var fromLocation: LocationAndText = LocationAndText()
    private var toLocation: LocationAndText = LocationAndText()

    /**
     * Used only to limit searches to the venue's bounding box; if no venue is found, searches run
     * without bounds.
     */
    private var venue: Venue? = quadaRixRepository.getVenueById(initData.venueId)

    init {
        // The To field starts filled with the destination's name when the id resolves; From always
        // starts empty.
        val destination = quadaRixRepository.getLocationById(initData.destinationLocationId)
        destination?.let {
            toLocation = LocationAndText(location = it, text = it.name)
        }
        postState(
            DirectionsPickerState(
                toText = toLocation.text,
                fromText = fromLocation.text,
                avoidStairs = false,
                bottomListState = BottomListState.Idle,
            )
        )
    }

    private fun updateState(transform: DirectionsPickerState.() -> DirectionsPickerState) {
        postState(state.transform())
    }

    private fun searchPlaces(query: String) {
        // Cancel first so that even a blank query stops a pending search from later filling the
        // list.
        searchDisposable?.dispose()
        // A blank query clears the list without searching.
        if (query.isBlank()) {
            updateState { copy(bottomListState = BottomListState.Idle) }
        } else {
            addDisposable(
                searchUseCase.searchLocations(
                    query = query,
                    take = SEARCH_RESULTS_LIMIT,
                    bounds = venue?.latLngBoundingBox
                ).subscribeBy(onError = {
                    updateState { copy(bottomListState = BottomListState.Idle) }
                }) {
                    updateState {
                        copy(
                            bottomListState = if (it.isEmpty()) {
                                BottomListState.NoResults
                            } else {
                                BottomListState.Results(it)
                            }
                        )
                    }
                }.also { searchDisposable = it }
            )
        }
    }

    fun onToFieldFocused() {
        // Repeated focus events for the same field do nothing, so the list is not reloaded
        // needlessly.
        if (focusedField != RouteField.TO_FIELD) {
            focusedField = RouteField.TO_FIELD
            searchPlaces(toLocation.text)
        }
    }

    fun onFromFieldFocused() {
        if (focusedField != RouteField.FROM_FIELD) {
            focusedField = RouteField.FROM_FIELD
            searchPlaces(fromLocation.text)
        }
    }


    fun onToTextChanged(toText: String) {
        // Editing drops any resolved location, so a route needs a fresh pick for this field.
        toLocation = LocationAndText(text = toText)
        updateState { copy(toText = toText) }
        searchPlaces(toText)
    }

    fun onFromTextChanged(fromText: String) {
        fromLocation = LocationAndText(text = fromText)
        updateState { copy(fromText = fromText) }
        searchPlaces(fromText)
    }

    fun onCheckedChanged(checked: Boolean) {
        updateState { copy(avoidStairs = checked) }
    }

    fun onSwapClicked() {
        // Whole pairs are swapped, resolved locations included, but no route is requested here.
        val toField = toLocation
        toLocation = fromLocation
        fromLocation = toField
        updateState { copy(fromText = fromLocation.text, toText = toLocation.text) }
        // Re-search so the list matches the text now in the focused field.
        when (focusedField) {
            RouteField.TO_FIELD -> searchPlaces(toLocation.text)
            RouteField.FROM_FIELD -> searchPlaces(fromLocation.text)
            null -> { /* do nothing */ }
        }.exhaustive

    }

    fun onLocationSelected(locationId: String) {
        // Unknown ids are ignored.
        val selectedLocation = quadaRixRepository.getLocationById(locationId) ?: return
        val locationAndText = LocationAndText(location = selectedLocation, text = selectedLocation.name)
        when (focusedField) {
            RouteField.TO_FIELD -> {
                toLocation = locationAndText
                updateState { copy(toText = toLocation.text) }
            }

            RouteField.FROM_FIELD -> {
                fromLocation = locationAndText
                updateState { copy(fromText = fromLocation.text) }
            }

            null -> { /* do nothing */
            }
        }
        // Local copies shadow the fields, so the callbacks below report the locations used for
        // this request even if the fields change meanwhile.
        val fromLocation = fromLocation.location
        val toLocation = toLocation.location
        // Runs after every selection once both sides are resolved. For example, with From already
        // picked, picking a To result immediately starts the route request.
        if (fromLocation != null && toLocation != null) {
            mutableState.postValue(DirectionsEffect.ShowSnackBar(StringResources.calculatingRoute))
            addDisposable(
                getRouteUseCase.getRoute(fromLocation.point, toLocation.point, state.avoidStairs)
                    .subscribeBy(
                        onError = {
                            mutableState.postValue(DirectionsEffect.ShowSnackBar(StringResources.routeError))
                        },
                        onSuccess = { route ->
                            mutableState.postValue(DirectionsEffect.ShowRoute(fromLocation, toLocation, route))
                        }
                    ))
        }

    }

    @AssistedFactory
    interface Factory {
        fun create(initData: DirectionsInitData): RouteViewModel
    }

    private companion object {
        /**
         * Upper bound on results requested per search.
         */
        const val SEARCH_RESULTS_LIMIT = 15
    }
}
