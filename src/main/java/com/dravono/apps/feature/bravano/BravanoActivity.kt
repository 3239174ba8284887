package com.dravono.apps.feature.bravano

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import bravano.Exhibitor
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarNavActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.bravano.details.ExhibitorDetailsItem
import com.dravono.apps.feature.bravano.details.model.InfoSection

/**
 * Hosts the exhibitor carousel; the extras are the carousel's arguments.
 */
class BravanoActivity : ToolbarNavActivity<ViewState, SimpleViewModel>() {
    override val navGraphId = R.navigation.bravano_graph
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

    override fun renderState(state: ViewState) {}

    companion object {
        private const val PRIMARY_COLOR = "primaryColor"

        fun createArguments(factory: ExhibitorFragmentFactory, selectedPosition: Int): Bundle =
            ExhibitorDetailsDirections(selectedPosition, factory).toBundle()

        fun createIntent(context: Context, args: Bundle, primaryColor: Int? = null): Intent =
            Intent(context, BravanoActivity::class.java).apply {
                putExtras(args)
                primaryColor?.let { putExtra(PRIMARY_COLOR, it) }
            }

        fun createIntent(context: Context, exhibitorId: String, eventId: String): Intent =
            createIntent(context, createArguments(ExhibitorFragmentFactory.create(eventId, listOf(exhibitorId)), 0))

        /**
         * Each page starts with a header made from the list row it was opened from.
         */
        fun createListIntent(context: Context, bravano: List<Exhibitor>, index: Int): Intent {
            val items = bravano.map {
                ExhibitorDetailsItem(it.id, it.eventId, InfoSection(it.name, it.image, it.group, it.booth, it.isBookmarked))
            }
            return createIntent(context, createArguments(ExhibitorFragmentFactory(items, index), index))
        }
    }
}
