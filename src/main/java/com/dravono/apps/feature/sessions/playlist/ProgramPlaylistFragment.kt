/*
 * Shows a session playlist in a bottom sheet, with the details of the current session hosted in a
 * child fragment above it. On attach, the presenter is initialised and loads the default playlist.
 * Each rendered view state drives the loader, the title, the details fragment, the list and the
 * retry button. An empty state closes this screen and opens the program list instead. Picking a
 * list entry collapses the sheet and reloads the playlist for that program's id. The details
 * fragment is then updated in place or created on first need. Bottom sheet behaviour is only
 * available from onViewCreated on, so the sheet toggle, selection and retain handling depend on
 * the view existing.
 */
package com.dravono.apps.feature.sessions.playlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.agenda.ui.Program
import app.agenda.ui.ProgramAdapter
import app.coloring.AppColoring
import app.datetime.DatePattern
import app.imagepicker.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.sessions.details.SessionDetailsArgs
import com.dravono.apps.feature.sessions.details.SessionDetailsFragment
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.feature.sessions.databinding.FragmentProgramPlaylistBinding
import bravano.Exhibitor
import resources.ContainerIds

class ProgramPlaylistFragment :
    BaseStateFragment<ProgramPlaylistViewState, ProgramPlaylistPresenter>(), ProgramAdapter.Callbacks {

    /**
     * Parsed lazily on first use, which is in onAttach, so the arguments bundle must be set before
     * attaching.
     */
    private val args: PlaylistArguments by lazy {
        PlaylistArguments.fromBundle(requireArguments())
    }

    /**
     * Registers this fragment as the adapter's callbacks for clicks, bookmarks and selection.
     */
    private val programAdapter: ProgramAdapter = ProgramAdapter(this, DatePattern.DATE_FULL_YEAR)

    private var binding: FragmentProgramPlaylistBinding by fragmentViewBinding()

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private var detailsFragment: SessionDetailsFragment? = null
    /**
     * The last program pushed to the details fragment, used to skip rebuilding details when a
     * state repeats the same session.
     */
    private var currentProgram: Program? = null

    override fun render(viewState: ProgramPlaylistViewState) {
        binding.loader.isVisible = viewState.isLoading
        binding.bottomSheet.titleView.text = viewState.session?.title ?: "..."

        showProgram(viewState.session)

        programAdapter.setItems(viewState.playlist)

        // Retry appears only when there is no session to show and an error was reported. Once a
        // session exists, errors leave it hidden.
        binding.retryButton.isVisible = viewState.session == null && viewState.errorMessage != null

        if (viewState.isLoading) {
            binding.footerBinding.loadingView.show()
        } else {
            binding.footerBinding.loadingView.hide()
        }

        if (viewState.isEmpty) { // Redirect back to the program list
            // The current activity is finished before the program list is started. If the fragment
            // is already detached, it only finishes, without a redirect.
            activity?.finish()
            val context = context ?: return
            startActivity(
                ProgramListActivity.createIntent(
                    context,
                    viewId = args.viewId,
                    eventId = args.eventId,
                    label = args.label,
                    color = getColoring2().primaryColor
                )
            )
        }
    }

    private fun showProgram(program: Program?) {
        // Hides rather than removes the details view, so its layout space is kept while no session
        // is loaded.
        detailsFragment?.view?.isInvisible = program == null

        if (program != null && program != currentProgram) {
            currentProgram = program
            val args = SessionDetailsArgs(
                program.id,
                program.title,
                program.startsAt,
                program.endsAt,
                program.isBookmarked,
                program.attendeeCount
            )

            (activity as? MessageListener)?.onMessage(program.title)

            // An existing details fragment is reused through updateProgram. A new one replaces the
            // container's content only when detailsFragment is null or updateProgram yields null.
            detailsFragment?.updateProgram(args) ?: run {
                SessionDetailsFragment.FACTORY.newInstance(
                    args = args
                ).let {
                    childFragmentManager.beginTransaction()
                        .replace(ContainerIds.detailsContainer, it)
                        .commit()
                    detailsFragment = it
                }
            }
        }
    }

    private fun toggleBottomSheet() {
        with(bottomSheetBehavior) {
            // Only an expanded sheet collapses. Any other state, including collapsed or mid-drag,
            // expands.
            state = when (state) {
                BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
                else -> BottomSheetBehavior.STATE_EXPANDED
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialises the lateinit behaviour. Calling toggleBottomSheet, onProgramSelected or
        // shouldRetainState before this point would throw.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        (activity as? MessageListener)?.onMessage("")

        with(binding.bottomSheet.recyclerView) {
            adapter = programAdapter
            layoutManager = LinearLayoutManager(this@ProgramPlaylistFragment.context)
        }

        binding.bottomSheet.toggleButton.setOnClickListener { toggleBottomSheet() }
        // A null session id reloads the default playlist, the same request made in onAttach.
        binding.retryButton.setOnClickListener { viewModel.loadPlaylist(sessionId = null) }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The arrow is flipped for every state except collapsed, so dragging and settling
                // also show it flipped.
                binding.bottomSheet.arrow.rotationX = when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> 0f
                    else -> 180f
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Posted so that the view has been measured. For a 1080 by 2000 view, 1080 * 9 / 16 gives
        // 607 in integer math, so maxHeight becomes 2000 - 607 minus 8dp in pixels.
        view.post {
            // Keep the bottom sheet below a 16:9 area at the top of the screen
            binding.bottomSheet.root.maxHeight = (view.height - view.width * 9 / 16 - ViewUtils.dpToPx(view.context, 8f))
        }
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {

    }

    override fun onAttendClick(program: Program) {
        viewModel.bookmarkProgram(program)
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, bookmarked: Boolean) {
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, position: Int) {
        // Collapses first, so the chosen session's details are in view while its playlist loads.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        viewModel.loadPlaylist(program.id)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Forwards the new coloring to the adapter so list rows can use it.
        programAdapter.coloring = coloring
    }

    override fun shouldRetainState(): Boolean {
        // An expanded sheet is collapsed and true is returned instead of deferring to the base
        // class. A second call then falls through to the default.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return super.shouldRetainState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter must know the view id before the first playlist load.
        viewModel.initialize(viewId = args.viewId)
        viewModel.loadPlaylist(sessionId = null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentProgramPlaylistBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun createViewModel(): ProgramPlaylistPresenter =
        ViewModelProvider(this, viewModelFactory).get(ProgramPlaylistPresenter::class.java)
}
