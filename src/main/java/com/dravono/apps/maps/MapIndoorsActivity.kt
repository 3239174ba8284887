/*
 * Builds its view model from the intent extras, then draws each EventState it receives in
 * renderState, while one-off MapEvents arrive through viewModel.actions and are handled in
 * onMapEvent. User input goes straight back to the view model: search text, result taps,
 * bottom-sheet buttons and route zoom buttons each call one of its methods. The directions picker
 * fragment reports a found route through onRouteFound. The map SDK is initialized with the key
 * extra in onCreate, and its MapControl follows the activity lifecycle through an observer.
 */
package com.dravono.apps.maps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import app.ui.binding2.MapScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravono.apps.maps.listeners.QuadaRixLifecycleObserver
import com.dravono.apps.maps.route.DirectionsPickerFragment
import com.dravono.apps.maps.route.RouteListener
import com.quadarix.mapssdk.MPLocation
import com.quadarix.mapssdk.MapControl
import com.quadarix.mapssdk.Route

/**
 * The venue's indoor map: the venue comes from the map SDK by id, the place of the given exhibitor is
 * selected first, and a selected place's details show in the bottom sheet; an exhibitor's details open
 * its screen. The search field lists the venue's places; directions to the selected place open the
 * picker, whose route shows its summary at the bottom.
 */
class MapIndoorsActivity : BaseMvvmActivity<EventState, MapViewModel>(), RouteListener {

    /**
     * Read only inside the factory in createViewModel, so it must be assigned before the view
     * model is first created.
     */
    lateinit var mapViewModelFactory: MapViewModel.Factory

    lateinit var navigator: MapIntentFactory

    private val mapControl = MapControl()
    private lateinit var binding: MapScreenBinding
    private lateinit var placeDetails: PlaceDetailsSheetController
    /**
     * Lazy, so viewModel is first read when onCreate sets the adapter rather than when the
     * activity is constructed; a tapped result is selected by id.
     */
    private val results by lazy { LocationAdapter(this, viewModel::selectLocationById) }
    private val routeBinder by lazy { DirectionsViewBinder(viewModel::zoomOut, viewModel::zoomIn) }

    override fun createViewModel(): MapViewModel {
        // venueId and eventId must be present or requireNotNull throws IllegalArgumentException; a
        // missing exhibitor stays null and a missing title becomes an empty string.
        val initData = MapInitData(
            venueId = requireNotNull(intent.getStringExtra(EXTRA_VENUE_ID)),
            exhibitorId = intent.getStringExtra(EXTRA_EXHIBITOR_ID),
            eventId = requireNotNull(intent.getStringExtra(EXTRA_EVENT_ID)),
            title = intent.getStringExtra(EXTRA_TITLE).orEmpty(),
        )
        // The factory ignores modelClass and always builds a MapViewModel, so the unchecked cast
        // holds only because it is asked for MapViewModel alone.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = mapViewModelFactory.create(initData) as T
        }
        // ViewModelProvider reuses a stored instance across configuration changes, so the factory
        // and these extras are used only when none exists yet.
        return ViewModelProvider(this, factory)[MapViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MapScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appBar.toolbarBinding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.appBar.toolbarBinding.toolbar.setNavigationOnClickListener { finish() }
        // placeDetails is a lateinit read by renderState, so it must be built before the first
        // state is rendered.
        placeDetails = PlaceDetailsSheetController(
            BottomSheetBehavior.from(binding.bottomContainer), this,
            viewModel::openExhibitorDetails, viewModel::openDirectionsForExhibitor, viewModel::selectPlaceById,
        )
        binding.recyclerView.adapter = results
        // Every text change sends the whole field text to the view model's search.
        findViewById<EditText>(R.id.map_search).doAfterTextChanged { viewModel.search(it.toString()) }

        QuadaRixInitializer.initialize(applicationContext, requireNotNull(intent.getStringExtra(EXTRA_API_KEY)))
        lifecycle.addObserver(QuadaRixLifecycleObserver(mapControl))
        viewModel.actions.observe(this, ::onMapEvent)
        // A null savedInstanceState marks a first creation; after recreation the venue load is not
        // started again.
        if (savedInstanceState == null) {
            viewModel.loadVenue()
        }
    }

    override fun renderState(state: EventState) {
        // These three checks show at most one view: loading shows the progress bar,
        // MapWithBoundaries the map, HiddenMapState the empty view, and any other state hides all
        // three while keeping the last title.
        binding.progressBar.visibility = if (state is EventState.LoadingMapState) View.VISIBLE else View.GONE
        binding.mapContainer.visibility = if (state is EventState.MapWithBoundaries) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (state is EventState.HiddenMapState) View.VISIBLE else View.GONE
        if (state is EventState.MapWithBoundaries) {
            binding.appBar.toolbarBinding.toolbar.title = state.toolbarTitle
        }
        placeDetails.bind(binding, (state as? EventState.MapWithBoundaries)?.selectionDetails)
        findViewById<View>(R.id.map_search).visibility = if ((state as? EventState.MapWithBoundaries)?.showSearchBar == true) View.VISIBLE else View.GONE
        // Anything but a Results search state, including a state without a map, gives an empty
        // list, and notifyDataSetChanged redraws the whole list on every render.
        val found = ((state as? EventState.MapWithBoundaries)?.searchState as? SearchState.Results)?.results.orEmpty()
        results.setItems(found)
        results.notifyDataSetChanged()
        val route = (state as? EventState.MapWithBoundaries)?.routeController
        // The carousel shows only while the state has a route controller, and routeBinder is
        // created on its first use.
        binding.carouselBinding.root.visibility = if (route != null) View.VISIBLE else View.GONE
        route?.let { routeBinder.bind(binding.carouselBinding, it, getColoring2()) }
    }

    /**
     * The map control draws nothing here, so camera moves have nothing to do; a selected place gets
     * its details.
     */
    private fun onMapEvent(event: MapEvent) {
        when (event) {
            is MapEvent.SelectPLace -> viewModel.selectLocation(event.location)
            is MapEvent.StartExhibitorScreen -> startActivity(navigator.createPersonIntent(this, event.exhibitorId, event.eventId))
            MapEvent.ClearSelectionEvent -> viewModel.clearSelection()
            is MapEvent.OpenDirectionsScreen -> supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, DirectionsPickerFragment.newInstance(event.destinationPlaceId, event.venueId))
                .addToBackStack(null).commit()
            is MapEvent.MoveMapEvent, MapEvent.DismissDirectionsEvent, MapEvent.ResetMapEvent -> Unit
        }
    }

    /**
     * The route found by the picker goes to viewModel.showRoute, and renderState then draws
     * whatever state that produces.
     */
    override fun onRouteFound(fromLocation: MPLocation, toLocation: MPLocation, route: Route) =
        viewModel.showRoute(fromLocation, toLocation, route)

    companion object {
        private const val EXTRA_API_KEY = "map_api_key"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_VENUE_ID = "venue_id"
        private const val EXTRA_EVENT_ID = "event_id"
        private const val EXTRA_EXHIBITOR_ID = "exhibitor_id"

        /**
         * exhibitorId names the place selected first; null opens the venue as a whole.
         */
        fun createIntent(context: Context, mapApiKey: String, title: String, venueId: String, eventId: String, exhibitorId: String?): Intent =
            Intent(context, MapIndoorsActivity::class.java)
                .putExtra(EXTRA_API_KEY, mapApiKey)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_VENUE_ID, venueId)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_EXHIBITOR_ID, exhibitorId)
    }
}
