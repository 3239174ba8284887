/*
 * Shows one day's program items for one aggregation in a RecyclerView, drawing each
 * SessionListState from SessionListViewModel. newInstance packs the view id, event id, day and
 * aggregation into arguments, and onAttach reads them back to initialize the view model. Scroll
 * state goes to ProgramCommunicator, and a scroll that moves while item 0 is visible asks the view
 * model for the next page. render jumps near a requested position, then smooth-scrolls to it, then
 * sets the items. Scroll edge and idle callbacks turn swiping on or off in a parent
 * ProgramFilterFragment.
 */
package com.dravono.apps.feature.sessions.list

import app.agenda.ui.Program
import app.agenda.ui.ProgramAdapter
import app.agenda.ui.ProgramItem
import aggregation.AggregationValue
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import decoration.ExhibitorDividerDecoration
import bravano.Exhibitor
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime
import app.common2.ColorRes as ColorResources
import app.imagepicker.ViewUtils

class SessionListFragment : BaseListFragment<ProgramItem, SessionListState, SessionListViewModel>(), ProgramAdapter.Callbacks {

    @Inject internal lateinit var filterCommunicator: FilterCommunicator
    @Inject internal lateinit var programCommunicator: ProgramCommunicator

    /**
     * One adapter instance is kept so that createAdapter, the divider decoration and render all
     * work on the same list.
     */
    private val adapter = ProgramAdapter(this)

    override fun createViewModel(): SessionListViewModel =
        ViewModelProvider(this, viewModelFactory).get(SessionListViewModel::class.java)

    override fun createAdapter(): ProgramAdapter = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ViewUtils.resolveThemeColor(view.context, ColorResources.background))
        recyclerView.isNestedScrollingEnabled = true
        // The decoration is given the adapter so it can read items when drawing dividers.
        recyclerView.addItemDecoration(ExhibitorDividerDecoration(adapter))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        swipeRefreshLayout.setOnRefreshListener { refreshData() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                programCommunicator.setScrollState(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Needs both the first position at 0 and a nonzero dy, so a layout pass that
                // reports dy 0 does not trigger a load.
                if (layoutManager.findFirstVisibleItemPosition() == 0 && dy != 0) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    /**
     * Pulling to refresh does not reload the data: the spinner is cleared at once and the filters
     * are shown instead.
     */
    private fun refreshData() {
        swipeRefreshLayout.isRefreshing = false
        programCommunicator.showFilters()
    }

    private fun createSmoothScroller() = PositionSmoothScroller(context)

    override fun render(state: SessionListState) {
        super.render(state)
        // Example: scrollPosition 10 jumps to 7 and then smooth-scrolls the last 3 items to 10.
        // With scrollPosition 2, the value 2 - 3 = -1 skips the jump, and the smooth scroll runs
        // from wherever the list is.
        if (state.scrollPosition != null) {
            val currentPosition = state.scrollPosition - 3
            if (currentPosition > 0) {
                recyclerView.scrollToPosition(currentPosition)
            }
            val smoothScroller = createSmoothScroller()
            smoothScroller.targetPosition = state.scrollPosition
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
        // Items are set after the scroll request, so the scroll targets a position in the list the
        // adapter already holds.
        adapter.setItems(state.items)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = requireArguments()
        // A missing view id throws here. A missing day or aggregation also throws at its cast.
        // eventId may be null at this point, though newInstance always stores it.
        val viewId = args.getString(KEY_VIEW_ID)!!
        val eventId = args.getString(ARG_EVENT_ID)
        val day = args.getSerializable(ARG_DAY) as ZonedDateTime
        val aggregation = args.getSerializable(ARG_AGGREGATION) as AggregationValue
        // Needs viewModel to be available at attach time, before any state is rendered.
        viewModel.initialize(viewId, eventId, filterCommunicator, day, aggregation)
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
        context?.let {
            // Opens the carousel over the whole program list, starting at the tapped index.
            // Nothing happens if the fragment is detached.
            startActivity(ProgramCarouselActivity.createForCarousel(it, allProgram, index))
        }
    }

    override fun onProgramClick(program: Program) {
        super.onProgramClick(program)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {
    }

    override fun onAttendClick(program: Program) {
        viewModel.attendProgram(program)
    }

    /**
     * At the scroll edge, swiping in the parent is enabled so the parent can take the gesture. It
     * has no effect when the parent is not a ProgramFilterFragment.
     */
    override fun onScrollEdgeReached() {
        super.onScrollEdgeReached()
        val parent = parentFragment
        if (parent is ProgramFilterFragment) {
            parent.setSwipeEnabled(true)
        }
    }

    /**
     * When scrolling stops, swiping in the parent is turned back off.
     */
    override fun onScrollIdle() {
        super.onScrollIdle()
        val parent = parentFragment
        if (parent is ProgramFilterFragment) {
            parent.setSwipeEnabled(false)
        }
    }

    // Aligns the scrolled-to item with the top of the list.
    private class PositionSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference() = SNAP_TO_START
    }

    companion object Factory {

        private const val KEY_VIEW_ID = "view_id"
        private const val ARG_EVENT_ID = "event_id"
        private const val ARG_DAY = "day"
        private const val ARG_AGGREGATION = "aggregation"

        /**
         * The keys used here must match those read in onAttach. The day and aggregation are stored
         * as Serializable values.
         */
        fun newInstance(
            viewId: String,
            eventId: String,
            day: ZonedDateTime,
            aggregation: AggregationValue
        ): SessionListFragment {
            return SessionListFragment().apply {
                arguments = bundleOf(
                    KEY_VIEW_ID to viewId,
                    ARG_EVENT_ID to eventId,
                    ARG_DAY to day,
                    ARG_AGGREGATION to aggregation
                )
            }
        }
    }
}
