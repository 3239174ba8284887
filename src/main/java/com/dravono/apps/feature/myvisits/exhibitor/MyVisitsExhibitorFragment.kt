/*
 * Shows one event's bookmarked exhibitors as a list, taking the event id from the arguments that
 * newInstance sets. The id is passed to the view model in onAttach. Exhibitor clicks build an
 * intent through navigator and start it, and bookmark changes go to the view model as toggles.
 */
package com.dravono.apps.feature.myvisits.exhibitor

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.myvisits.MyVisitsIntents
import com.dravono.apps.feature.myvisits.R
import bravano.ExhibitorAdapter
import bravano.Exhibitor
import bravano.ListItem
import javax.inject.Inject

class MyVisitsExhibitorFragment :
    BaseListFragment<ListItem, ListState<ListItem>, MyVisitsExhibitorViewModel>(),
    ExhibitorAdapter.ExhibitorCallbacks {

    @Inject
    lateinit var navigator: MyVisitsIntents

    /**
     * The adapter reports clicks and bookmark changes back to this fragment through its callbacks,
     * and createAdapter hands this same instance to the base list.
     */
    private val exhibitorAdapter = ExhibitorAdapter(callbacks = this)
    val titleRes = R.string.my_visits_my_bookmark_exhibitor_title
    val loadingTextRes = R.string.my_visits_bookmarked_loading_message
    override val errorMessage = R.string.my_visits_wall_loading_error

    /**
     * Read lazily from the arguments set by newInstance; the !! throws if the fragment was created
     * some other way.
     */
    private val eventId by lazy { requireArguments().getString(KEY_EVENT_ID)!! }

    override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(MyVisitsExhibitorViewModel::class.java)

    override fun createAdapter() = exhibitorAdapter

    override fun onExhibitorClicked(
        exhibitor: Exhibitor,
        allBravano: List<Exhibitor>,
        pos: Int,
    ) {
        // The ids of every exhibitor the adapter passed, not just the clicked one, are sent to the
        // intent as tagIds.
        val bravanoIds = allBravano.map { it.id }
        val filteredBravanoIntent = navigator.createFilteredIntent(
            context = requireContext(),
            eventId = eventId,
            tagIds = bravanoIds,
            typeFilter = pos,
            index = appColoringManager.getColoring().primaryColor
        )
        startActivity(filteredBravanoIntent)
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, bookmark: Boolean) {
        // Only the exhibitor is forwarded. The toggle use case in the view model returns the
        // updated exhibitor.
        viewModel.toggleBookmark(exhibitor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model's nextPageSource and its page mapping read the event id through
        // requireEventId, so it is bound as soon as the fragment attaches.
        viewModel.bindEvent(eventId)
    }

    companion object {
        private const val KEY_EVENT_ID = "event_id"

        fun newInstance(eventId: String): MyVisitsExhibitorFragment {
            return MyVisitsExhibitorFragment()
                .apply {
                    arguments = bundleOf(
                        KEY_EVENT_ID to eventId,
                    )
                }

        }
    }
}
