/*
 * Lists the programs linked to a filter id and sets the toolbar title from what is shown. onAttach
 * passes the filter id from the arguments to the view model. Each render first lets the base class
 * draw the list and then picks a title. Tapping a program opens a carousel over the programs
 * passed in by the adapter, while attend taps go to the view model to toggle attendance. The
 * exhibitor callbacks of ProgramAdapter.Callbacks do nothing here.
 */
package com.dravono.apps.feature.sessions.linked

import app.agenda.ui.Header as HeaderItem
import app.agenda.ui.Program
import app.agenda.ui.ProgramAdapter
import app.agenda.ui.ProgramItem
import aggregation.AggregationTextValue
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import bravano.Exhibitor
import javax.inject.Inject
import resources.ResourceIds
import com.dravono.apps.core.ui.base.MessageListener

class LinkedProgramListFragment :
    BaseListFragment<ProgramItem, ListState<ProgramItem>, LinkedProgramListViewModel>(),
    ProgramAdapter.Callbacks {

    @Inject
    lateinit var filter: FilterCommunicator

    /**
     * Lazy, so the arguments are read on first use; requireArguments throws if the fragment was
     * created without any.
     */
    private val args by lazy { LinkedProgramListArgs.fromBundle(requireArguments()) }

    /**
     * Receives this fragment as its callbacks and is the instance that createAdapter returns.
     */
    private val programDelegate = ProgramAdapter(this)
    val bindingResourceId = ResourceIds.listLayout
    override val noResultsMessage = ResourceIds.emptyState
    override val errorTitle = ResourceIds.errorState

    override fun createViewModel(): LinkedProgramListViewModel {
        return ViewModelProvider(this, viewModelFactory)[LinkedProgramListViewModel::class.java]
    }

    override fun createAdapter(): ProgramAdapter = programDelegate

    /**
     * When the items hold no header but at least one program, the first program's aggregation text
     * becomes the title; otherwise args.title is used. For example, two programs without headers
     * show the first one's text, while a list with any header, or an empty list, shows args.title.
     */
    override fun render(state: ListState<ProgramItem>) {
        super.render(state)
        if (state.items.filterIsInstance<HeaderItem>().isEmpty()) {
            // Without headers the title comes from the first program's aggregation
            if (state.items.filterIsInstance<Program>().isNotEmpty()) {
                // When the host activity is not a MessageListener, this returns without setting
                // any title.
                val toolbarController = (activity as? MessageListener) ?: return
                val aggregation = state.items.filterIsInstance<Program>().first().aggregation
                // An aggregation that is not an AggregationTextValue, or that has null text, gives
                // an empty title.
                toolbarController.onMessage((aggregation as? AggregationTextValue)?.text.orEmpty())
                // Returns early so the argument title below does not overwrite the aggregation
                // title.
                return
            }
        }

        // Otherwise set it to the provided title
        (activity as? MessageListener)?.onMessage(args.title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning off change animations stops the default cross-fade when an item is changed in
        // place.
        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
    }

    override fun onProgramClick(program: Program) {
        super.onProgramClick(program)
    }

    override fun onAttendClick(program: Program) {
        viewModel.toggleAttendance(program)
    }

    /**
     * The carousel gets the full program list and the tapped index from the adapter. Nothing
     * starts if the fragment is detached and context is null.
     */
    override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
        context?.let { startActivity(ProgramCarouselActivity.createForCarousel(it, allProgram, index)) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hands the filter id from the arguments to the view model before the view is created.
        viewModel.setFilterId(args.filterId)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {
        // Not used
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, bookmarked: Boolean) {
        // Not used
    }
}
