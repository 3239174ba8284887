/*
 * Shows one exhibitor's program as a list, with the view model loading the pages and this fragment
 * handling the row callbacks from the adapter. onAttach hands the exhibitor id and format from the
 * fragment arguments to both the view model and the adapter. Exhibitor and program taps start a
 * new activity with the whole clicked list and the tapped position. Attend taps toggle the
 * bookmark through the view model, which then posts the updated row back to the list.
 */
package com.dravono.apps.feature.bravano.program

import app.agenda.ui.Program
import app.agenda.ui.ProgramAdapter
import app.agenda.ui.ProgramItem
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.bravano.ExhibitorDetailsDirections
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.BravanoNavigator
import com.dravono.apps.feature.bravano.R
import bravano.Exhibitor
import javax.inject.Inject

class ExhibitorProgramFragment : BaseListFragment<ProgramItem, ListState<ProgramItem>, ExhibitorProgramViewModel>(),
    ProgramAdapter.Callbacks {

    override val noResultsMessage = R.string.exhibitor_no_events_message

    override val noResultsTitle = R.string.exhibitor_no_events_title

    override val errorMessage = R.string.exhibitor_error_loading_events_message

    override val errorTitle = R.string.exhibitor_error_loading_title

    @Inject
    lateinit var navigator: BravanoNavigator

    /**
     * One adapter instance serves every createAdapter call, so setFormat in onAttach reaches the
     * same adapter the list uses.
     */
    private val listDelegate = ProgramAdapter(this)

    /**
     * Lazy, so the arguments are parsed on first use in onAttach; requireArguments throws if the
     * fragment was created without arguments.
     */
    private val args: ProgramArgs by lazy { ProgramArgs.fromBundle(requireArguments()) }

    override fun createViewModel(): ExhibitorProgramViewModel =
        ViewModelProvider(this, viewModelFactory)[ExhibitorProgramViewModel::class.java]

    override fun createAdapter(): ProgramAdapter = listDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.setup(args.exhibitorId, args.format)
        createAdapter().setFormat(args.format)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Avoid the change animation flicker when a row is updated in place
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * Exhibitor bookmark changes are ignored here; only program bookmarks are handled.
     */
    override fun onBookmarkChanged(exhibitor: Exhibitor, bookmarked: Boolean) = Unit

    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        // With no context the fragment is detached, so the click is dropped rather than starting
        // an activity.
        val context = context ?: return
        // The ID list keeps allBravano' order, so selectedPosition still points at the clicked
        // exhibitor.
        val exhibitorIds = allBravano.map { it.id }
        // Clicking the third of five exhibitors gives selectedPosition 2 over a five-id list.
        val directions = ExhibitorDetailsDirections(
            selectedPosition = position,
            bravano = ExhibitorFragmentFactory.create(args.eventId, exhibitorIds)
        )
        // The new activity gets the current primary color so its coloring matches this screen.
        startActivity(
            BravanoActivity.createIntent(
                context,
                directions.toBundle(),
                appColoringManager.getColoring().primaryColor
            )
        )
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, position: Int) {
        val context = context ?: return
        // The session list gets every program plus the tapped index, so it can open on that
        // program.
        startActivity(navigator.createSessionListIntent(context, allProgram, position))
    }

    override fun onAttendClick(program: Program) {
        // The toggled program comes back through the view model's onProgramUpdated, not here.
        viewModel.bookmarkProgram(program)
    }
}
