/*
 * Shows one meeting as a list inside a swipe-refresh container, with a toolbar, an error view and
 * a no-access panel, and turns list callbacks and view-model effects into view-model calls, screen
 * launches and bottom-sheet menus. The view model is built through a saved-state factory that
 * passes the meetingId argument to an injected factory, so arguments from newInstance and field
 * injection must both be in place before the view model is first requested. Each rendered state
 * shows exactly one of the three content areas and drives a loading dialog that is looked up by
 * tag. Effects observed on stateLiveData open screens or bottom sheets, and each sheet's results
 * return through a listener registered under the same request-key prefix, which also highlights
 * the matching row behind a mask overlay while the sheet is open.
 */
package com.dravono.apps.feature.meetings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentMeetingBinding
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.bottomsheet.BindingBottomSheetMenuFragment
import com.dravono.apps.core.ui.base.bottomsheet.FieldViewHolder
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.feature.meetings.adapter.MeetingCallbacks
import com.dravono.apps.feature.meetings.adapter.MeetingsAdapter
import extensions.showSnackbar
import io.reactivex.rxjava3.functions.Supplier
import javax.inject.Inject
import utils.exhaustive

class MeetingFragment : BaseStateFragment<MeetingViewState, MeetingViewModel>(), HasToolbar {

    /**
     * Read only inside MeetingViewModelFactory.create, so it must be injected before
     * createViewModel runs.
     */
    @Inject
    lateinit var meetingViewModelFactory: MeetingViewModel.MeetingViewModelFactory

    @Inject
    lateinit var navigator: MeetingIntentFactory

    /**
     * The cleanup lambda detaches the adapter from the recycler view, because the adapter is a
     * fragment-level field that lives on after a view is replaced.
     */
    private var binding by fragmentViewBinding<FragmentMeetingBinding> { it.recyclerView.adapter = null }
    /**
     * Every callback forwards to a view-model call and reads viewModel only when it fires, so
     * building the adapter at construction needs no view model yet.
     */
    private val adapter: MeetingsAdapter = MeetingsAdapter(this, object : MeetingCallbacks {
        override fun onItemSelected(item: ExhibitorParticipant) =
            viewModel.openExhibitor(item.exhibitorData.id)

        override fun onEditClicked() = viewModel.declineMeeting()
        override fun onDeleteClicked() = viewModel.acceptMeeting()

        override fun onExpandClicked() = viewModel.resetEvent()
        override fun onCollapseClicked() = viewModel.joinRoundtable()

        override fun onItemDeleted(item: ExhibitorParticipant) =
            viewModel.openPerson(item.exhibitorData.id)

        override fun onPersonClicked(item: UserParticipant) =
            viewModel.showPersonDetail(item.userData.personId)

        override fun onRefresh() = viewModel.joinRoundtable()
        override fun onPersonLongClicked(item: UserParticipant) =
            viewModel.openPersonMeeting(item.userData.personId)
    })

    /**
     * requireArguments throws if no bundle was set, and requireNotNull throws if the key is
     * absent; newInstance always puts both keys.
     */
    private val meetingId by lazy { requireNotNull(requireArguments().getString("meetingId")) }

    override val toolbar: Toolbar
        get() = binding.appBarLayoutIncluded.toolbarIncluded.toolbarView

    /**
     * ViewModelProvider hands back the existing instance for this fragment, so the factory's
     * create runs only when none exists yet.
     */
    override fun createViewModel(): MeetingViewModel {
        return ViewModelProvider(
            this,
            MeetingViewModelFactory(this, arguments, this)
        )[MeetingViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMeetingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Toolbar
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        super.onViewCreated(view, savedInstanceState)

        // The prefix must match the requestKeyPrefix given in handleEvent when the user options
        // sheet is opened; while the sheet is visible, the UserParticipant row whose personId
        // equals the identifier id is highlighted.
        FieldViewHolder.listenForResults<MeetingRef>(
            this,
            "userParticipant",
            onDialogVisible = { identifier -> highlightView(findExhibitorView(identifier.id)) },
            onDialogHide = { binding.maskOverlay.hide() },
            onItemSelected = { identifier, itemId ->
                when(itemId) {
                    R.id.action_open -> viewModel.openPersonMeeting(identifier.id)
                    R.id.action_details -> viewModel.showPersonMeeting(identifier.id)
                }
            }
        )

        // Pairs with the exhibitor options sheet and highlights the ExhibitorParticipant row whose
        // exhibitor id matches the identifier.
        FieldViewHolder.listenForResults<MeetingRef>(
            this,
            "exhibitorParticipant",
            onDialogVisible = { identifier -> highlightView(findParticipantView(identifier.id)) },
            onDialogHide = { binding.maskOverlay.hide() },
            onItemSelected = { identifier, itemId ->
                when (itemId) {
                    R.id.action_open -> viewModel.openExhibitor(identifier.id)
                    R.id.action_details -> viewModel.openExhibitorDetail(identifier.id)
                }
            }
        )

        // Pairs with the status sheet opened on the Dismiss effect; the identifier is ignored, and
        // the header is highlighted with the same out-of-bound offset on both axes.
        FieldViewHolder.listenForResults<MeetingParcelable>(
            this,
            "statusPrefix",
            onDialogVisible = {
                val outOfBoundOffset = resources.getDimensionPixelSize(R.dimen.status_highlight_offset)
                showMaskOverlay(
                    view = getHeaderView(),
                    xOffsetOutOfBound = outOfBoundOffset,
                    yOffsetOutOfBound = outOfBoundOffset
                )
            },
            onDialogHide = { binding.maskOverlay.hide() },
            onItemSelected = { _, itemId ->
                when (itemId) {
                    R.id.action_accept -> viewModel.acceptMeeting()
                    R.id.action_decline -> viewModel.declineMeeting()
                }
            }
        )

        //List
        binding.recyclerView.adapter = adapter
        // With saved state present, no new load is started; the list relies on the state the view
        // model already holds.
        if (savedInstanceState == null) {
            viewModel.refresh()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not receive each effect twice.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { handleEvent(it) }
    }

    /**
     * Each branch sets all three containers so that only one of the no-access panel, error view
     * and swipe-refresh list is visible, whatever state came before.
     */
    override fun render(state: MeetingViewState) = when(state) {
        is MeetingViewState.Loading -> {
            binding.noAccessIncluded.root.visibility = GONE
            binding.errorView.visibility = GONE
            binding.swipeRefresh.visibility = VISIBLE

            // Loading shows a single Spacer item and an empty title in the list instead of the
            // dialog, so any open loading dialog is dismissed.
            setLoading(false)

            binding.recyclerView.isVisible = true
            adapter.items = listOf(Spacer)
            setTitles("")
        }
        is MeetingViewState.Error -> {
            binding.noAccessIncluded.root.visibility = GONE
            binding.errorView.visibility = VISIBLE
            binding.swipeRefresh.visibility = GONE

            setLoading(false)

            // Tapping the error action calls viewModel.invoke() to retry.
            binding.errorView.onActionClickedListener = Supplier { viewModel.invoke() }
        }
        MeetingViewState.Forbidden -> {
            binding.noAccessIncluded.root.visibility = VISIBLE
            binding.errorView.visibility = GONE
            binding.swipeRefresh.visibility = GONE

            setLoading(false)

            // The no-access button finishes the host activity rather than navigating back within
            // it.
            binding.noAccessIncluded.button.setOnClickListener { requireActivity().finish() }
        }
        is MeetingViewState.Loaded -> {
            binding.noAccessIncluded.root.visibility = GONE
            binding.errorView.visibility = GONE
            binding.swipeRefresh.visibility = VISIBLE

            // The dialog is shown only while a Loaded state asks for it, for example during a
            // status change on an already loaded meeting.
            setLoading(state.showProgressDialog)

            // Replacing items changes the positions that the find helpers below search.
            adapter.items = state.meetingItems
            setTitles(state.title)
        }
    }.exhaustive()

    /**
     * indexOfFirst returns -1 when no row matches, findViewHolderView then returns null, and
     * showMaskOverlay fades the mask out instead of focusing. With items [Spacer, exhibitor "a"],
     * id "a" gives position 1.
     */
    private fun findParticipantView(exhibitorId: String): View? {
        return findViewHolderView(
            adapter.items.indexOfFirst { it is ExhibitorParticipant && it.exhibitorData?.id == exhibitorId }
        )
    }

    private fun findExhibitorView(userId: String): View? {
        return findViewHolderView(
            adapter.items.indexOfFirst { it is UserParticipant && it.userData?.personId == userId }
        )
    }

    /**
     * Looks only among attached children, so it returns null when the header is scrolled out and
     * recycled.
     */
    private fun getHeaderView(): View? {
        return binding.recyclerView.findViewById(R.id.meeting_header)
    }

    /**
     * findViewHolderForAdapterPosition also returns null when that position is not laid out, so a
     * matching row can still yield no view.
     */
    private fun findViewHolderView(position: Int): View? {
        return if(position >= 0) {
            binding.recyclerView
                .findViewHolderForAdapterPosition(position)
                ?.itemView
        } else null
    }

    private fun showMeetingSection(effect: MeetingsEffect.OpenChat) {
        startActivity(
            navigator.createChatIntent(
                context = requireContext(),
                personId = effect.chatParticipantId,
                eventId = effect.eventId,
                name = effect.name
            )
        )
    }

    /**
     * PersonMapper converts the person data into the exhibitor form that createExhibitorIntent
     * takes, and the event id is taken from the same person.
     */
    private fun showMeetingDetails(effect: MeetingsEffect.OpenUserDetails) {
        val person = effect.personData
        startActivity(
            navigator.createExhibitorIntent(
                context = requireContext(),
                exhibitor = PersonMapper().map(person),
                eventId = person.eventId
            )
        )
    }

    /**
     * Sets the activity title as well as the toolbar, which is the support action bar from
     * onViewCreated.
     */
    private fun setTitles(title: String) {
        requireActivity().title = title
        toolbar.title = title
    }

    /**
     * Finding the dialog by tag makes repeated calls idempotent: existing and hide dismisses it,
     * absent and show creates it, and the other two cases do nothing. showNow commits
     * synchronously, so the next lookup already finds it.
     */
    private fun setLoading(show: Boolean) {
        val fragment = parentFragmentManager.findFragmentByTag("loadingDialog") as? MessageDialogFragment
        if (fragment != null && show.not()) {
            fragment.dismiss()
        } else if (fragment == null && show) {
            MessageDialogFragment.newMinimalInstance()
                .showNow(parentFragmentManager, "loadingDialog")
        }
    }

    /**
     * A null view fades the mask out; otherwise the mask focuses on the view, widened by the given
     * offsets and rounded with the overlay corner radius.
     */
    private fun showMaskOverlay(
        view: View? = null,
        xOffsetOutOfBound: Int = 0,
        yOffsetOutOfBound: Int = 0
    ) {
        if(view != null) {
            binding.maskOverlay.focusOnView(
                MaskOverlayView.ViewInfo(
                    view,
                    xOffsetOutOfBound,
                    yOffsetOutOfBound,
                    resources.getDimensionPixelSize(R.dimen.mask_overlay_corner_radius)
                )
            )
        } else {
            binding.maskOverlay.fadeOut()
        }
    }

    /**
     * Widens the highlight horizontally only; the vertical offset stays 0.
     */
    private fun highlightView(view: View?) {
        showMaskOverlay(
            view = view,
            xOffsetOutOfBound = resources.getDimensionPixelSize(R.dimen.participant_highlight_offset)
        )
    }

    /**
     * The options popups choose their menu from isUser: true gives participant_options and false
     * gives user_participant_options. The requestKeyPrefix on each sheet routes its result to the
     * matching listener set up in onViewCreated.
     */
    private fun handleEvent(effect: MeetingsEffect) = when (effect) {
        is MeetingsEffect.OpenChat -> showMeetingSection(effect)
        is MeetingsEffect.OpenUserDetails -> showMeetingDetails(effect)
        is MeetingsEffect.OpenExhibitorDetails -> startActivity(
            navigator.createPersonIntent(requireContext(), effect.exhibitorId, effect.eventId)
        )
        is MeetingsEffect.OpenUserOptionsPopup ->
            ParticipantDetailsBottomSheet.FACTORY.newInstance(
                menu = if (effect.isUser) R.menu.participant_options else R.menu.user_participant_options,
                identifier = MeetingRef(
                    id = effect.personId,
                    name = effect.name,
                    status = effect.status
                ),
                requestKeyPrefix = "userParticipant"
            ).show(parentFragmentManager, "participantDialog")
        is MeetingsEffect.OpenExhibitorOptionsPopup ->
            ParticipantDetailsBottomSheet.FACTORY.newInstance(
                menu = R.menu.participant_options,
                identifier = MeetingRef(
                    id = effect.exhibitorId,
                    name = effect.name,
                    status = effect.status
                ),
                requestKeyPrefix = "exhibitorParticipant"
            ).show(parentFragmentManager, "participantDialog")
        is MeetingsEffect.OpenVideoRoundtableScreen -> {
            // Launches the screen built from the effect's videoConfig.
            startActivity(navigator.createMeetingListIntent(requireContext(), effect.videoConfig))
        }
        is MeetingsEffect.ShowSnackbar -> showSnackbar(requireContext(), effect.message)
        // Opens the status menu whose accept or decline choice reaches the statusPrefix listener.
        MeetingsEffect.Dismiss -> BindingBottomSheetMenuFragment.newInstance(
            menu = R.menu.meeting_status,
            identifier = MeetingParcelable(),
            requestKeyPrefix = "statusPrefix"
        ).show(parentFragmentManager, "statusChangeDialog")
    }.exhaustive()

    /**
     * newInstance is the way to build the fragment with the meetingId that the lazy property
     * requires.
     */
    companion object Factory {
        fun newInstance(eventName: String, meetingId: String) =
            MeetingFragment().apply { arguments = createArguments(eventName, meetingId) }

        private fun createArguments(eventName: String, meetingId: String): Bundle {
            val bundle = Bundle()
            bundle.putString("eventName", eventName)
            bundle.putString("meetingId", meetingId)
            return bundle
        }
    }

    /**
     * The key, model class and SavedStateHandle are not used. The injected factory's result is
     * cast to T without a check, which matches only because createViewModel asks for
     * MeetingViewModel.
     */
    class MeetingViewModelFactory(
        fragment: Fragment,
        arguments: Bundle?,
        private val meetingFragment: MeetingFragment
    ) : AbstractSavedStateViewModelFactory(fragment, arguments) {
        /**
         * Reading meetingId here triggers its lazy lookup, so the arguments must be present when
         * the view model is first created.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            meetingFragment.meetingViewModelFactory.create(meetingFragment.meetingId) as T
    }
}
