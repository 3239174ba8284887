/*
 * Builds the intents that open the exhibitor screens and hosts those screens in one navigation
 * graph. The extras become the graph's start arguments. Bundles from newArgs, detected by their
 * view id key, switch the start to the list, while carousel bundles keep the graph's own start. An
 * optional toolbar text colour travels as a separate extra.
 */
package com.dravono.apps.feature.bravano

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import bravano.Exhibitor
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarNavActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.bravano.details.ExhibitorDetailsItem
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.feature.bravano.list.BravanoFragmentArgs

/**
 * Hosts the exhibitor carousel, or the exhibitor list when the extras are the list's arguments (newArgs).
 */
class BravanoActivity : ToolbarNavActivity<ViewState, SimpleViewModel>() {
    override val navGraphId = R.navigation.bravano_graph
    /**
     * Lazy, so the extras are read only once the activity has its intent.
     */
    override val startArgs: Bundle? by lazy { intent.extras }
    override val screenName = "BravanoCarousel"

    override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(SimpleViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra(PRIMARY_COLOR)) {
            toolbarTextColor = intent.getIntExtra(PRIMARY_COLOR, 0)
        }
        setupNavHost()
    }

    override fun onGraphInflated(graph: NavGraph) {
        // This key must match the one BravanoFragmentArgs writes, or list bundles would open on
        // the default start.
        if (startArgs?.containsKey(LIST_VIEW_ID) == true) graph.setStartDestination(R.id.bravanoFragment)
    }

    override fun renderState(state: ViewState) {}

    companion object {
        private const val PRIMARY_COLOR = "primaryColor"
        private const val LIST_VIEW_ID = "viewId"

        /** The exhibitor list of a view of an event; color is its toolbar's. */
        fun newArgs(viewId: String, eventId: String, eventName: String, label: String, color: Int): Bundle =
            BravanoFragmentArgs(viewId, eventId, eventName, label, color).toBundle()

        fun createArguments(factory: ExhibitorFragmentFactory, selectedPosition: Int): Bundle =
            ExhibitorDetailsDirections(selectedPosition, factory).toBundle()

        fun createIntent(context: Context, args: Bundle, primaryColor: Int? = null): Intent =
            Intent(context, BravanoActivity::class.java).apply {
                putExtras(args)
                // Only a given colour is stored, so onCreate can tell no colour from colour 0.
                primaryColor?.let { putExtra(PRIMARY_COLOR, it) }
            }

        /**
         * Builds the carousel arguments for one exhibitor id, opened at position 0.
         */
        fun createIntent(context: Context, exhibitorId: String, eventId: String): Intent =
            createIntent(context, createArguments(ExhibitorFragmentFactory.create(eventId, listOf(exhibitorId)), 0))

        /**
         * Each page starts with a header made from the list row it was opened from.
         */
        fun createListIntent(context: Context, bravano: List<Exhibitor>, index: Int): Intent {
            val items = bravano.map {
                ExhibitorDetailsItem(it.id, it.eventId, InfoSection(it.name, it.image, it.group, it.booth, it.isBookmarked))
            }
            // index is passed both to the factory and as the selected page, so with five
            // exhibitors and index 2 the carousel's initialPage is 2.
            return createIntent(context, createArguments(ExhibitorFragmentFactory(items, index), index))
        }
    }
}
