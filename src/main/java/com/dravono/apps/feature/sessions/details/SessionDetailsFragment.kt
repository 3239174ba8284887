/*
 * Shows one session as a page of the program carousel. The header (title and time) is filled at
 * once from the serialized SessionDetailsArgs. Then the view model loads the session, and render
 * fills the info text and the row list. The args live in the fragment's arguments, so after
 * updateProgram rewrites them, every later read sees the new session. Row callbacks either
 * navigate or call the view model with the current args.id. The scroll position feeds the
 * carousel's page-change listener and decides whether swiping is allowed.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ui.Program
import app.agenda.ui.ProgramCard
import app.model2.User2
import app.navigation.AppIntentFactory
import app.people.PeopleCard
import app.presentation.ExhibitorListSection
import bravano.Exhibitor
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.adapter.vh.document.DocumentItem
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.sessions.details.recycler.SessionDetailsAdapter
import customfield.CustomFieldsSection
import app.datetime.DatePatternFactory
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment
import com.dravono.feature.sessions.R

/**
 * One page of the program carousel: the session's title and time, then its description once loaded.
 * autoPlay marks the page the carousel opened on.
 */
class SessionDetailsFragment : BaseCarouselFragment<ProgramViewState, SessionDetailsViewModel>(), SessionDetailsAdapter.Callbacks {

    companion object FACTORY {
        /**
         * autoPlay defaults to false. Both values go into the arguments Bundle, with args stored
         * as a Serializable.
         */
        fun newInstance(args: SessionDetailsArgs, autoPlay: Boolean = false): SessionDetailsFragment {
            return SessionDetailsFragment().apply {
                arguments = bundleOf("args" to args, "autoPlay" to autoPlay)
            }
        }
    }

    /**
     * Read from the arguments on each access, so it reflects the last updateProgram call; throws
     * if the arguments are missing.
     */
    private val args: SessionDetailsArgs
        get() = requireArguments().getSerializable("args") as SessionDetailsArgs

    /**
     * The layout root must be a NestedScrollView, and this is usable only while the view exists.
     */
    private val scrollView: NestedScrollView get() = requireView() as NestedScrollView

    /**
     * The fragment itself serves as the callbacks for every row holder.
     */
    private val adapter = SessionDetailsAdapter(this)
    private val navigator = AppIntentFactory()
    /**
     * Event of the last rendered session; stays null until render sees an ItemsSection.
     */
    private var eventId: String? = null

    /**
     * Switches the page to another session. The header is redrawn only if the view already exists,
     * but the load runs either way.
     */
    fun updateProgram(args: SessionDetailsArgs) {
        requireArguments().putSerializable("args", args)
        view?.let { showProgram(it) }
        viewModel.loadProgram(args.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_session_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgram(view)
        view.findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        viewModel.loadProgram(args.id)
        // Passes the vertical scroll change to the carousel: scrolling from 120 to 80 reports -40.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            pageChangeListener?.invoke(scrollY - oldScrollY)
        })
    }

    private fun showProgram(view: View) {
        val format = DatePatternFactory.createFormatter(view.context, "EEEE dd MMMM HH:mm")
        view.findViewById<TextView>(R.id.title).text = args.name
        // Start and end use the same day-and-time pattern, so a session within one day shows its
        // date twice.
        view.findViewById<TextView>(R.id.time).text = "${args.startsAt.format(format)} - ${args.endsAt.format(format)}"
        (activity as? MessageListener)?.onMessage(args.name)
    }

    override fun createViewModel(): SessionDetailsViewModel =
        ViewModelProvider(this, viewModelFactory).get(SessionDetailsViewModel::class.java)

    /**
     * The info text is set before the details check, and a null description clears it.
     */
    override fun render(state: ProgramViewState) {
        val info = state.sections.filterIsInstance<InfoSection>().firstOrNull()?.info
        view?.findViewById<TextView>(R.id.info)?.text = info
        // With no ItemsSection (for example, when the view model has no mapper), the page shows
        // only the plain info text and the list keeps its previous rows.
        val details = state.sections.filterIsInstance<ItemsSection>().firstOrNull() ?: return
        eventId = details.eventId
        // The description row of the list replaces the plain text.
        view?.findViewById<TextView>(R.id.info)?.isVisible = false
        adapter.coloring = getColoring2()
        // Rows with no holder are dropped here, because getItemViewType throws on them.
        adapter.setItems(details.items.filter(SessionDetailsAdapter::shows))
    }

    override fun onPersonSelected(user: User2, list: List<User2>, index: Int) {
        startActivity(navigator.createVisitListIntent(requireContext(), list, index, args.name))
    }

    override fun onPeopleCardClick(person: PeopleCard) {
        // Only the card identified as speakers navigates; taps on other people cards are ignored.
        if (person.identifier != "speakers") return
        findNavController().navigate(R.id.programSpeakersFragment,
            bundleOf("programId" to args.id, "title" to getString(R.string.common_speakers)))
    }

    private fun openExhibitor(exhibitor: Exhibitor) {
        startActivity(BravanoActivity.createIntent(requireContext(), exhibitor.id, exhibitor.eventId))
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, bravano: List<Exhibitor>, position: Int) = openExhibitor(exhibitor)

    override fun onSeeAllClicked(section: ExhibitorListSection) {
        // Taps are ignored until a render has supplied the event id.
        val eventId = eventId ?: return
        findNavController().navigate(R.id.programLinkedBravanoFragment, bundleOf("programId" to args.id, "eventId" to eventId))
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, bookmarked: Boolean) {
        // The bookmarked flag is unused: the view model toggles the bookmark and then reloads the
        // whole session.
        viewModel.bookmarkExhibitor(exhibitor, args.id)
    }

    override fun onImageClicked(imageUrl: String) {
        ImageDialogFragment.newInstance(android.net.Uri.parse(imageUrl)).show(parentFragmentManager, null)
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, idx: Int) {
        startActivity(navigator.createSessionListIntent(requireContext(), allProgram, idx))
    }

    override fun onAttendClick(program: Program) {
        viewModel.attendProgram(program, args.id)
    }

    override fun onSeeMoreClicked(item: ProgramCard) {
        // The current session id becomes the filterId of the linked sessions list.
        findNavController().navigate(R.id.linkedProgramListFragment, bundleOf("filterId" to args.id, "title" to args.name))
    }

    override fun onDocumentOpened(document: DocumentItem, position: Int) {
        startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(document.url)))
    }

    override fun onDiscussionRequested(discussion: Discussion?, videoStream: VideoStream?, thumbnailUrl: String?) {
        // Nothing opens without a discussion. The thumbnail URL travels in the programId field of
        // LiveDiscussionArgs.
        val session = discussion ?: return
        findNavController().navigate(R.id.liveDiscussionFragment, LiveDiscussionArgs(session, videoStream, thumbnailUrl).toBundle())
    }

    override fun onActionRequested() {
        // The view model ignores this until a session load has succeeded, because it toggles the
        // last loaded session.
        viewModel.bookmarkSession(args.id)
    }

    override fun onJoinRequested() {}

    override fun onEditRequested(section: CustomFieldsSection) {}

    override fun onPlayPaused() {}

    override fun onPlayStarted() {}

    override fun onLoadRequested() {}

    /**
     * Returns the current measured height of the scroll view's first child.
     */
    override fun getLayoutResId(): Int = scrollView.getChildAt(0).height

    override fun getScreenTitle(): String = args.name

    override fun onVisibilityUpdated() {
        // Scrolls the page back to the top whenever its visibility is updated.
        scrollView.smoothScrollTo(0, 0)
    }

    /**
     * Swiping the carousel is allowed only while this page is scrolled to the very top.
     */
    override fun isCarouselEnabled(): Boolean = scrollView.scrollY == 0
}
