package com.dravono.apps.maps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.maps.listeners.QuadaRixLifecycleObserver
import com.quadarix.mapssdk.MapControl

/**
 * The venue's indoor map: the venue comes from the map SDK by id, the place of the given exhibitor is
 * selected first, and a selected place's details show at the bottom; an exhibitor's details open its
 * screen.
 */
class MapIndoorsActivity : BaseMvvmActivity<EventState, MapViewModel>() {

    lateinit var mapViewModelFactory: MapViewModel.Factory

    lateinit var navigator: MapIntentFactory

    private val mapControl = MapControl()
    private lateinit var titleView: TextView
    private lateinit var loadingView: ProgressBar
    private lateinit var mapContainer: View
    private lateinit var emptyView: View
    private lateinit var detailsView: TextView

    override fun createViewModel(): MapViewModel {
        val initData = MapInitData(
            venueId = requireNotNull(intent.getStringExtra(EXTRA_VENUE_ID)),
            exhibitorId = intent.getStringExtra(EXTRA_EXHIBITOR_ID),
            eventId = requireNotNull(intent.getStringExtra(EXTRA_EVENT_ID)),
            title = intent.getStringExtra(EXTRA_TITLE).orEmpty(),
        )
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = mapViewModelFactory.create(initData) as T
        }
        return ViewModelProvider(this, factory)[MapViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_indoors)
        titleView = findViewById(R.id.map_title)
        loadingView = findViewById(R.id.map_loading)
        mapContainer = findViewById(R.id.map_container)
        emptyView = findViewById(R.id.map_empty)
        detailsView = findViewById(R.id.map_place_details)
        findViewById<View>(R.id.map_back).setOnClickListener { finish() }

        QuadaRixInitializer.initialize(applicationContext, requireNotNull(intent.getStringExtra(EXTRA_API_KEY)))
        lifecycle.addObserver(QuadaRixLifecycleObserver(mapControl))
        viewModel.actions.observe(this, ::onMapEvent)
        if (savedInstanceState == null) {
            viewModel.loadVenue()
        }
    }

    override fun renderState(state: EventState) {
        loadingView.visibility = if (state is EventState.LoadingMapState) View.VISIBLE else View.GONE
        mapContainer.visibility = if (state is EventState.MapWithBoundaries) View.VISIBLE else View.GONE
        emptyView.visibility = if (state is EventState.HiddenMapState) View.VISIBLE else View.GONE
        val details = (state as? EventState.MapWithBoundaries)?.selectionDetails
        if (state is EventState.MapWithBoundaries) {
            titleView.text = state.toolbarTitle
        }
        detailsView.visibility = if (details != null) View.VISIBLE else View.GONE
        detailsView.text = when (details) {
            is PlaceDetailsState.StandardPlace -> listOfNotNull(details.name, details.additionalText).joinToString("\n")
            is PlaceDetailsState.LoadedExhibitor -> listOfNotNull(details.exhibitorDetails.name, details.exhibitorDetails.booth, details.exhibitorDetails.levelText).joinToString("\n")
            is PlaceDetailsState.ExhibitorLoading -> getString(R.string.maps_place_loading)
            is PlaceDetailsState.ExhibitorLoadingError -> getString(R.string.maps_place_error)
            null -> null
        }
        detailsView.setOnClickListener {
            when (details) {
                is PlaceDetailsState.LoadedExhibitor -> viewModel.openExhibitorDetails(details.exhibitorDetails.baseInfo)
                is PlaceDetailsState.ExhibitorLoadingError -> viewModel.selectPlaceById(details.placeId)
                else -> Unit
            }
        }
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
            is MapEvent.MoveMapEvent, is MapEvent.OpenDirectionsScreen, MapEvent.DismissDirectionsEvent, MapEvent.ResetMapEvent -> Unit
        }
    }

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
