/*
 * Shows exhibitors in a list backed by ExhibitorListPresenter and opens a details screen on click.
 * newInstance packs the view id, event id, event name and color into the arguments, and the lazy
 * properties read them back. On attach, the presenter gets the event id, view id and
 * filterCommunicator. On every render, the adapter's grid flag is taken from the presenter before
 * the base list render runs. A click turns the adapter's Exhibitor items into ExhibitorDetailsItem
 * objects and navigates with the clicked one's index.
 */
package com.dravono.apps.feature.bravano.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.adapter.exhibitor.BravanoLayoutManager
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.bravano.ExhibitorDetailsDirections
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.ExhibitorResourceIds
import com.dravono.apps.feature.bravano.ExhibitorResources
import com.dravono.apps.feature.bravano.details.ExhibitorDetailsItem
import com.dravono.apps.feature.bravano.details.model.InfoSection
import bravano.Exhibitor
import bravano.ExhibitorAdapter
import bravano.ListItem
import app.imagepicker.resolveColor
import decoration.ExhibitorDividerDecoration

class BravanoListFragment(
) : BaseListFragment<ListItem, ListState<ListItem>, ExhibitorListPresenter>(), ExhibitorAdapter.ExhibitorCallbacks {

    /**
     * Must be assigned before onAttach runs, because onAttach hands it to the presenter. Reading
     * an unassigned lateinit throws.
     */
    lateinit var filterCommunicator: FilterCommunicator

    /**
     * createAdapter always returns this one instance, so the layout manager, divider decoration,
     * grid flag and click lookup all work on the same items.
     */
    private val exhibitorAdapter = ExhibitorAdapter(this)

    private val itemLayoutId = ExhibitorResources.noResultsTitle
    private val loadingLayoutId = ExhibitorResources.noResultsMessage
    private val emptyLayoutId = ExhibitorResources.errorTitle
    private val errorLayoutId = ExhibitorResources.errorMessage

    /**
     * These are read lazily from the bundle set in newInstance, so the first access must come
     * after arguments exist. A missing string key makes the !! throw, while a missing color reads
     * as 0.
     */
    private val color: Int by lazy { requireArguments().getInt("color") }
    private val eventName: String by lazy { requireArguments().getString("event_name")!! }
    private val eventId: String by lazy { requireArguments().getString("event_id")!! }
    private val viewId: String by lazy { requireArguments().getString("view_id")!! }

    companion object {
        /**
         * The keys here must match the ones read by the lazy properties above.
         */
        fun newInstance(viewId: String, eventId: String, eventName: String, color: Int) =
            BravanoListFragment()
                .apply {
                    arguments = bundleOf(
                        "view_id" to viewId,
                        "event_id" to eventId,
                        "event_name" to eventName,
                        "color" to color
                    )
                }
    }

    /**
     * Each id resolves through a private field, e.g. noResultsMessage goes through loadingLayoutId
     * to ExhibitorResources.noResultsMessage, and errorTitle goes through emptyLayoutId to
     * ExhibitorResources.errorTitle.
     */
    override val noResultsMessage: Int get() = loadingLayoutId

    override val noResultsTitle: Int get() = itemLayoutId

    override val errorMessage: Int get() = errorLayoutId

    override val errorTitle: Int get() = emptyLayoutId

    override fun createViewModel(): ExhibitorListPresenter {
        return ViewModelProvider(this, viewModelFactory).get(ExhibitorListPresenter::class.java)
    }

    override fun createAdapter(): ExhibitorAdapter {
        return exhibitorAdapter
    }

    /**
     * The clicked exhibitor is matched by id against the adapter's current items. The details
     * screen gets all of them and starts at the match.
     */
    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        val (factory, index) = findExhibitorFactory(exhibitor.id)
        navigateToDetails(factory, index)
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {
        viewModel.bookmarkExhibitor(exhibitor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(view.context.resolveColor(ExhibitorResourceIds.titleRes))

        recyclerView.layoutManager = BravanoLayoutManager(view.context, createAdapter())
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.addItemDecoration(ExhibitorDividerDecoration(createAdapter()))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs each time the fragment attaches, so filterCommunicator and the event and view id
        // arguments must already be in place.
        viewModel.init(eventId, viewId, filterCommunicator)
    }

    override fun render(state: ListState<ListItem>) {
        // The grid flag is refreshed from the presenter for every state, before the base render
        // runs.
        createAdapter().isGridMode = viewModel.isGridView()

        super.render(state)
    }

    private fun findExhibitorFactory(selectedExhibitorId: String): Pair<ExhibitorFragmentFactory, Int> {
        // Only Exhibitor entries are kept, so the index counts bravano, not adapter positions.
        // With items [header, A, B], clicking B gives index 1.
        val bravano = createAdapter().items
            .mapNotNull { it as? Exhibitor }
            .map { exh ->
                ExhibitorDetailsItem(
                    id = exh.id,
                    eventId = exh.eventId,
                    InfoSection(
                        name = exh.name,
                        logo = exh.image,
                        category = exh.group,
                        location = exh.booth,
                        isBookmarked = exh.isBookmarked
                    )
                )
            }

        // Falls back to the first exhibitor when the selected one is not in the list
        val exhibitorIndex = bravano.indexOfFirst { it.id == selectedExhibitorId }
            .takeIf { it >= 0 } ?: 0

        // The factory gets the whole converted list, e.g. three exhibitors with index 2, so the
        // details screen can page between them.
        val factory = ExhibitorFragmentFactory(bravano, exhibitorIndex)

        return factory to exhibitorIndex
    }

    private fun navigateToDetails(factory: ExhibitorFragmentFactory, index: Int) {
        val action = MeetingWrapper.toExhibitorDetails()
        val directions = ExhibitorDetailsDirections(index, factory)
        // The destination comes from the action's id, and the arguments are the bundled index and
        // factory, so details open at the chosen exhibitor.
        findNavController().navigate(action.actionId, directions.toBundle())
    }
}
