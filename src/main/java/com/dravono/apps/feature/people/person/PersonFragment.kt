/*
 * Shows one person's profile page inside a carousel: the presenter emits PersonViewState, and
 * render pushes its cards into a PeopleAdapter list and toggles the rating hint card, the meeting
 * feedback card and a loading dialog. The fragment is the callback target for the adapter and the
 * meeting actions dialog, and most taps either go to the presenter or become intents and
 * navigation calls. One-off PersonAction events from the presenter drive navigation through
 * handleViewEvent. Screens opened from here set shouldRefresh so that onStart reloads data on
 * return, and the editor's result comes back through onActivityResult as a list of edits.
 */
package com.dravono.apps.feature.people.person

import app.people.view.PeopleAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import app.people.PeopleCard
import app.coloring.AppColoring
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import app.model2.BaseEdit
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.model.EditFocus as FocusType
import app.model2.TextEdit as NoteEdit
import app.model2.RatingEdit
import app.model2.User2
import app.model2.TagsEdit
import com.dravono.apps.core.ui.utils.TagsHintSource
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTarget
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragmentArgs
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import com.dravono.apps.feature.people.ConnectionActions
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleNavigation
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.connection.MeetingSlotsWithPerson
import com.dravono.apps.feature.people.databinding.FragmentUserBinding
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.mask.ProfileMask
import customfield.CustomFieldsSection
import downloads.SettingsHolder
import bravano.Exhibitor
import app.imagepicker.DeepLinkHandler
import app.imagepicker.ViewUtils
import app.imagepicker.colorRatingBar
import app.imagepicker.colorSwipeRefresh
import app.imagepicker.dpToPx
import app.imagepicker.withIcon
import extensions.setUnderlineColor
import extensions.showToast
import com.dravono.apps.feature.people.connection.ConnectionRequestFragmentDirections
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.logging.Logger
import app.meeting.booking.BookedMeeting
import app.meeting.booking.FeedbackRating
import app.meeting.booking.PastMeeting
import app.agenda.ui.Program
import app.agenda.ui.ProgramCard
import app.ui.diff.SpacingItemDecoration
import app.presentation.ExhibitorListSection
import utils.exhaustive

class PersonFragment : BaseCarouselFragment<PersonViewState, PersonPresenter>(),
    PeopleAdapter.PeopleAdapterCallbacks,
    MeetingActionsDialogFragment.MeetingActionsCallbacks {

    /**
     * Built with this fragment as its callbacks, so every list interaction lands in the override
     * methods below.
     */
    private val adapter = PeopleAdapter(this)
    private var binding: FragmentUserBinding by fragmentViewBinding()
    /**
     * Kept between renders so that consecutive loading states reuse one dialog instead of stacking
     * new ones.
     */
    private var loadingDialog: MessageDialogFragment? = null
    /**
     * Set just before leaving for a screen that can change this person's data. onStart consumes it
     * once and then clears it.
     */
    private var shouldRefresh = false
    /**
     * Guards the one-time scroll to the top when the rate hint first appears. The pull-to-refresh
     * listener resets it so the next visible hint scrolls to the top again.
     */
    private var initialScrollDone: Boolean = false
    /**
     * Last ProfileMask received from maskedPersonCommunicator. A NoMask clears it, and while it is
     * null RedirectToMaskProfile actions are dropped.
     */
    private var currentMask: ProfileMask? = null
    /**
     * URL waiting for the storage permission result. exportNote and openPdf overwrite it, so only
     * the most recent request is downloaded.
     */
    private var pendingDownloadUrl: String? = null

    @Inject lateinit var maskedPersonCommunicator: MaskedPersonHolder
    @Inject lateinit var downloadManager: SettingsHolder
    @Inject lateinit var peopleNavigator: PeopleNavigation

    override fun getScreenTitle(): String = viewModel.basicInfo.name

    override fun onConnectClicked() {
        viewModel.requestMeeting()
    }

    /**
     * The carousel stays enabled until the scroll passes the bottom of the name view in the first
     * list row, plus the hint card and a 16dp gap when the hint is visible. Example: hint height
     * 200 with a gap of 32 gives 232, and a name view at y 40 with height 60 gives 100, so the
     * threshold is 332. At scrollY 300 the carousel is enabled, and at 340 it is not.
     */
    override fun isCarouselEnabled(): Boolean {
            val scrollY = binding.scrollView.scrollY
            val rateHint = if (binding.hintCard.root.visibility == View.VISIBLE) {
                binding.hintCard.root.height + (context?.dpToPx(16f) ?: 0)
            } else
                0
            // Is null when the first row is not laid out, and then it adds 0 to the threshold.
            val nameView = binding.recyclerView.layoutManager?.findViewByPosition(0)?.findViewById<TextView>(R.id.name)
            val nameViewH = (nameView?.height ?: 0) + (nameView?.y?.toInt() ?: 0)
            val reachedBottom = scrollY > (nameViewH + rateHint)
            return !reachedBottom
    }

    override fun createViewModel(): PersonPresenter {
        return ViewModelProvider(this, viewModelFactory).get(PersonPresenter::class.java)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            viewModel.onResume()
        }
    }

    override fun getLayoutResId(): Int = binding.recyclerView.height

    /**
     * Stops any fling in the list first, so the smooth scroll of the outer scroll view to the top
     * is not overridden by leftover list motion.
     */
    override fun onVisibilityUpdated() {
        binding.recyclerView.stopScroll()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * Applies a whole state snapshot on each call. Every view is set from the state rather than
     * changed step by step, so repeated renders of the same state leave the screen unchanged.
     */
    override fun render(state: PersonViewState) {
        binding.refreshLayout.isRefreshing = state.isRefreshing

        adapter.setItems(state.cards)

        // Fires only on the first render whose hint is not HIDDEN, so later renders do not keep
        // pulling the user back to the top.
        if (!initialScrollDone && state.rateHintState != RateHintState.HIDDEN) {
            initialScrollDone = true
            onVisibilityUpdated()
        }

        if (state.isLoading) {
            if (loadingDialog == null) {
                loadingDialog = MessageDialogFragment.newInstance(R.string.person_loading_message)
            }
            // The isAdded check keeps the dialog from being shown a second time while it is
            // already on screen.
            if (loadingDialog?.isAdded != true)
                loadingDialog?.show(parentFragmentManager, null)
        } else {
            // Dismissing and then clearing the field means the next loading state builds a fresh
            // dialog.
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        if (state.isDeleted) {
            onPageShown()
        }
        // A message is shown on every render that carries one, so the state must clear it, or it
        // will toast again on the next render.
        state.message?.let {
            context?.showToast(it, 0)
        }

        (view as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }

        // The delayed transition started above animates the visibility changes from here on. RATED
        // shows the rated texts and the add-note button, and NOT_RATED shows the rating bar. Any
        // other non-HIDDEN state shows the rate texts with neither control.
        binding.hintCard.root.isVisible = state.rateHintState != RateHintState.HIDDEN
        val titleRes = if (state.rateHintState == RateHintState.RATED) {
            R.string.hint_rated_title
        } else {
            R.string.hint_rate_title
        }
        val buttonRes = if (state.rateHintState == RateHintState.RATED) {
            R.string.hint_rated_text
        } else {
            R.string.hint_rate_text
        }
        binding.hintCard.title.setText(titleRes)
        binding.hintCard.subtitle.setText(buttonRes)
        binding.hintCard.addNoteButton.isVisible = state.rateHintState == RateHintState.RATED
        binding.hintCard.rating.isVisible = state.rateHintState == RateHintState.NOT_RATED

        binding.meetingFeedbackCard.root.isVisible =
            state.displayMeetingFeedback is MeetingVisibilityState.Visible

        // Listeners are rebound on every Visible render, so the buttons always act on the current
        // meetingId.
        when (val feedback = state.displayMeetingFeedback) {
            MeetingVisibilityState.Hidden -> Unit
            is MeetingVisibilityState.Visible -> {
                with(feedback) {
                    binding.meetingFeedbackCard.closeButton.setOnClickListener { viewModel.hideMeetingFeedbackHint() }
                    binding.meetingFeedbackCard.goodButton.setOnClickListener { onGreatClick(meetingId, it) }
                    binding.meetingFeedbackCard.badButton.setOnClickListener { onNotGreatClick(meetingId, it) }
                    binding.meetingFeedbackCard.notHeldButton.isGone = !notHeldActionAvailable
                    binding.meetingFeedbackCard.notHeldButton.setOnClickListener { onNotHeldClick(meetingId, it) }
                }
            }
        }.exhaustive
    }

    private fun openPersonProfile(action: PersonAction.OpenChatRoom) =
        startActivity(peopleNavigator.createChatRoomIntent(requireContext(), action.userId, null, action.eventId))

    /**
     * Navigates by the raw action id of the global schedule-meeting direction and passes a
     * hand-built SelectSlotFragmentArgs bundle, so the destination receives the slots and the
     * preselected slot directly.
     */
    private fun openMeetingRequest(action: PersonAction.OpenSlotPicker) {
        shouldRefresh = true
        val actionId = ConnectionRequestFragmentDirections.actionGlobalScheduleMeetingFlowFragment().actionId
        val args = SelectSlotFragmentArgs(
            MeetingRequestTarget.EventPerson(action.personEventId, action.eventId),
            action.name,
            SlotsGroup(action.allSlots),
            action.selectedSlot
        )
        findNavController().navigate(
            actionId,
            args.toBundle()
        )
    }

    private fun hasStoragePermission(): Boolean =
        ViewUtils.hasPermissions(requireContext(), *storagePermissions)

    /**
     * The meeting slots part is optional. When action.meetingData is null, requestConnection gets
     * null instead of a MeetingSlotsWithPerson.
     */
    private fun openRequestConnection(action: PersonAction.OpenRequestConnection) {
        shouldRefresh = true
        findNavController().navigate(
            ConnectionActions.requestConnection(
                action.userId,
                action.name,
                action.eventId,
                action.meetingData?.let {
                    MeetingSlotsWithPerson(
                        action.name,
                        SlotsGroup(it.allSlots),
                        MeetingRequestTarget.EventPerson(
                            it.personEventId,
                            it.eventId
                        )
                    )
                }
            )
        )
    }

    /**
     * exhaustive makes the when an expression, so a new PersonAction subtype will not compile
     * until it is handled here.
     */
    private fun handleViewEvent(action: PersonAction) {
        when (action) {
            is PersonAction.OpenRequestConnection -> openRequestConnection(action)
            is PersonAction.OpenChatRoom -> openPersonProfile(action)
            is PersonAction.OpenSlotPicker -> openMeetingRequest(action)
            is PersonAction.RedirectToMaskProfile -> {
                val mask = currentMask ?: return
                shouldRefresh = true
                findNavController().navigate(
                    ConnectionActions.maskedProfile(action.userProfile, mask)
                )
            }
        }.exhaustive
    }

    /**
     * A ProfileMask is stored and then triggers viewModel.getUser(). A NoMask clears the stored
     * mask, and any other Mask subtype is ignored.
     */
    private fun onMaskProfile(mask: Mask) {
        if (mask is ProfileMask) {
            currentMask = mask
            viewModel.getUser()
        }
        if (mask is NoMask) {
            currentMask = null
        }
    }

    private fun onMaskProfileError(e: Throwable) {
        Logger.error("Error getting mask profile!", e)
    }

    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private fun requestStoragePermission() {
        // Request code 21 is shared by vCard export and PDF opening. onRequestPermissionsResult
        // tells them apart only through pendingDownloadUrl.
        requestPermissions(storagePermissions, 21)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // The granted check comes before the request code, so a denial does nothing and
        // pendingDownloadUrl keeps its value until the next request replaces it.
        if (hasStoragePermission()) {
            when {
                requestCode == 21 -> pendingDownloadUrl?.let {
                    downloadManager.download(it, viewModel.basicInfo.name)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Opens the editor from the first ContactInfoSection card and does nothing if there is none. A
     * missing rating starts the editor at 1, and the focus starts on the note text.
     */
    private fun editProfile() {
        val state = viewModel.state
        val card = state.cards.filterIsInstance(ContactInfoSection::class.java).firstOrNull() ?: return
        val rating = card.rating?.toFloat() ?: 1f

        openEditor(rating, card.note, card.tags, FocusType.TEXT)
    }

    /**
     * Hides the rating card first, then starts the editor with request code 175. The item order
     * rating, tags, note is the order onActivityResult relies on when it reads the returned list
     * by index.
     */
    override fun openEditor(rating: Float, note: String?, tags: List<TextTag>?, focus: FocusType) {
        val context = context ?: return
        viewModel.hideRatingCard()
        val firstName = viewModel.basicInfo.firstName
        val items = listOf<BaseEdit>(
            RatingEdit(
                getString(R.string.profile_edit_qualification_title),
                rating,
                1f,
                isFocused = focus == FocusType.NO_FOCUS
            ),
            TagsEdit(
                getString(R.string.common_tags),
                getString(R.string.edit_tags_explanation_sentence),
                TagsHintSource.USER_TAGS,
                tags?.map { it.value },
                focus == FocusType.TAGS
            ),
            NoteEdit(
                getString(R.string.common_note),
                getString(R.string.note_divers_empty_view_text),
                note,
                1000,
                focus == FocusType.TEXT
            )
        )
        startActivityForResult(peopleNavigator.createEditIntent(context, firstName, items), 175)
    }

    private fun openWebUrl(url: String) {
        startActivity(context?.let { c -> WebViewActivity.createIntent(c, url, null) } ?: return)
    }

    /**
     * These card buttons differ from the PastMeeting list callbacks further down only in passing
     * true as the last argument of updateMeeting.
     */
    private fun onNotHeldClick(meetingId: String, notHeldClick: View) {
        viewModel.updateMeeting(meetingId, false, null, true)
    }

    private fun onGreatClick(meetingId: String, greatClick: View) {
        viewModel.updateMeeting(meetingId, true, FeedbackRating.GREAT, true)
    }

    private fun onNotGreatClick(meetingId: String, greatClick: View) {
        viewModel.updateMeeting(meetingId, true, FeedbackRating.NOT_GREAT, true)
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
        val context = context ?: return
        startActivity(
            peopleNavigator.createSessionListIntent(
                context,
                allProgram,
                index
            )
        )
    }

    override fun onAttendClick(program: Program) {
        viewModel.bookmarkProgram(program)
    }

    override fun onExhibitorClicked(
        exhibitor: Exhibitor,
        allBravano: List<Exhibitor>,
        index: Int
    ) {
        // Both a context and a presenter eventId are required, and without either the click does
        // nothing. The filtered list gets every exhibitor id with the tapped index.
        val context = context ?: return
        val exhibitorEventId = viewModel.eventId ?: return
        startActivity(
            peopleNavigator.createFilteredIntent(
                context,
                exhibitorEventId,
                allBravano.map { it.id },
                index,
                getColoring2().primaryColor
            )
        )
    }

    override fun onEditClicked() = launchEditProfile(0)

    override fun onEditClick() = launchEditProfile(0)

    /**
     * Each entry point passes a fixed section index. shouldRefresh is set before startActivity so
     * that the edited profile is reloaded when this fragment restarts.
     */
    private fun launchEditProfile(section: Int) {
        val c = context ?: return
        val user = viewModel.profile ?: return
        val i = EditProfileActivity.createIntent(c, user, section)
        shouldRefresh = true
        startActivity(i)
    }

    override fun onStatusClicked() {
        viewModel.requestMeeting()
    }

    override fun openBusinessCard(url: String) {
        ImageDialogFragment.newInstance(Uri.parse(url)).show(parentFragmentManager, null)
    }

    override fun onUserClicked(user: User2) {
        startActivity(
            PeopleCarouselActivity.createIntentForUsers(context ?: return, listOf(user), 0, viewModel.eventId)
        )
    }

    override fun onPersonSelected(person: User2, people: List<User2>, index: Int) {
        startActivity(
            PeopleCarouselActivity.createIntentForUsers(context ?: return, people, index, viewModel.eventId)
        )
    }

    /**
     * Only results for request code 175 with RESULT_OK and a list extra named "data" are used.
     * Entries are read by position as rating, tags and note, and an entry that is missing or of
     * the wrong type arrives as null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = data?.getSerializableExtra("data") as? List<*>
        if (requestCode == 175 && resultCode == Activity.RESULT_OK &&
            result != null
        ) {
            val rating = result.getOrNull(0) as? RatingEdit
            val tags = result.getOrNull(1) as? TagsEdit
            val note = result.getOrNull(2) as? NoteEdit
            viewModel.updateConnection(rating, tags, note)
        }
    }

    override fun onCompanySelected(company: Company?) {
        findNavController().navigate(
            if (company == null) ConnectionActions.emptyAction() else ConnectionActions.editCompany(
                company
            )
        )
    }

    override fun onEditRequested(section: CustomFieldsSection) {
        val c = context ?: return
        val user = viewModel.profile ?: return
        val i = EditProfileActivity.createIntentForSection(c, user, section.title)
        shouldRefresh = true
        startActivity(i)
    }

    override fun onImageClicked(url: String) {
        ImageDialogFragment.newInstance(Uri.parse(url)).show(parentFragmentManager, null)
    }

    override fun onEditContact() = launchEditProfile(1)

    override fun onEditSocialMedia() = launchEditProfile(2)

    fun onEditSlots() = launchEditProfile(3)

    override fun onWebsiteSelected(url: String) = openWebUrl(url)

    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        startActivity(peopleNavigator.createMeetingIntent(context ?: return, exhibitor))
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {
        viewModel.bookmarkExhibitor(exhibitor)
    }

    /**
     * The rating is reported with false here, unlike the hint card bar, which reports true. Then
     * the editor opens on the contact card's current values.
     */
    override fun onRatingChanged(rating: Float) {
        viewModel.notify(rating, false)
        editProfile()
    }

    override fun onDeleteNote() = viewModel.deleteConnection()

    override fun exportNote(vCardUrl: String?) {
        pendingDownloadUrl = vCardUrl
        requestStoragePermission()
    }

    override fun openPdf(pdfUrl: String) {
        pendingDownloadUrl = pdfUrl
        requestStoragePermission()
    }

    override fun onPeopleCardClick(card: PeopleCard) {
        val userId = viewModel.userId ?: return
        findNavController().navigate(ConnectionActions.commonConnections(userId, viewModel.eventId))
    }

    override fun onBookMeetingClicked(allSlots: List<Slot>) {
        if (allSlots.isNotEmpty())
            onSeeMoreClicked(allSlots)
    }

    override fun onSeeMoreClicked(allSlots: List<Slot>) {
        viewModel.acceptSlot()
    }

    override fun onSlotClicked(slot: Slot) {
        viewModel.rate(slot.id)
    }

    /**
     * A request without a requestId is handled as a fresh meeting request through
     * onConnectClicked, and only an existing request is accepted.
     */
    override fun onAccept(item: ConnectionRequestSection) {
        when {
            item.requestId == null -> {
                onConnectClicked()
            }
            else -> viewModel.acceptRequest(item)
        }
    }

    override fun onDecline(item: ConnectionRequestSection) {
        viewModel.startSync(item)
    }

    override fun onCallClicked(meeting: BookedMeeting) =
        startActivity(peopleNavigator.createMyVisitsIntent(requireContext(), meeting.eventId, meeting.meetingId))

    override fun onEditFeedbackClicked(meeting: PastMeeting) {
        viewModel.reset(meeting)
    }

    override fun onSecondaryClicked(meeting: BookedMeeting) {
        viewModel.declineMeeting(meeting)
    }

    override fun onPrimaryClicked(meeting: BookedMeeting) {
        viewModel.acceptMeeting(meeting)
    }

    override fun onVideoCallClicked() {
        val c = context ?: return
        val userId = viewModel.userId ?: return
        startActivity(
            peopleNavigator.createChatRoomIntent(c, userId, viewModel.basicInfo.name, viewModel.eventId)
        )
    }

    override fun onMessageClicked() = viewModel.saveContact()

    override fun onNotGreatClicked(meeting: PastMeeting) {
        viewModel.updateMeeting(meeting.id, true, FeedbackRating.NOT_GREAT, false)
    }

    override fun onGreatClicked(meeting: PastMeeting) {
        viewModel.updateMeeting(meeting.id, true, FeedbackRating.GREAT, false)
    }

    override fun onNotHeldClicked(meeting: PastMeeting) {
        viewModel.updateMeeting(meeting.id, false, null, false)
    }

    /**
     * Passes this fragment as meetingCallbacks, so a cancel chosen in the dialog comes back
     * through onMeetingCancelRequested.
     */
    override fun onMoreClicked(meeting: BookedMeeting, position: Int) {
        MeetingActionsDialogFragment.newInstance(
            cancelMeetingId = meeting.id,
            meetingId = meeting.meetingId,
            eventId = meeting.eventId,
            user = meeting.user,
            meetingCallbacks = this,
        ).show(parentFragmentManager, null)
    }

    override fun onMeetingCancelRequested(meetingId: String) {
        viewModel.cancelMeeting(meetingId)
    }

    /**
     * setPackage limits the VIEW intent to this app's own package, so the event deep link is
     * handled in-app and never by another app.
     */
    override fun onContextEventClick(eventId: String) {
        val context = context ?: return
        val uri = Uri.parse(DeepLinkHandler.buildEventLink(eventId))
        Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage(context.packageName)
        }.let(::startActivity)
    }

    override fun onSeeMoreClicked(item: ProgramCard) {
    }

    override fun onSeeAllClicked(section: ExhibitorListSection) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is stored before the root is returned, so onViewCreated and every later
        // binding access depend on this running first.
        return FragmentUserBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(view.context, left = 4f, right = 4f))
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Only the vertical scroll delta is forwarded: positive when scrolling down, negative when
        // scrolling up.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> pageChangeListener?.invoke(scrollY - oldScrollY) }

        binding.refreshLayout.setOnRefreshListener {
            initialScrollDone = false
            viewModel.refresh()
        }
        binding.hintCard.addNoteButton.setOnClickListener { editProfile() }
        // Reacts only to user drags of at least 1, so setting the bar from code or clearing it to
        // 0 does not report a rating.
        binding.hintCard.rating.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating: Float, fromUser ->
                if (fromUser && rating >= 1f) {
                    viewModel.notify(rating, true)
                }
            }
        binding.meetingFeedbackCard.goodButton.text =
            getString(R.string.hint_meeting_feedback_good).withIcon(view.context, R.drawable.ic_feedback_good)
        binding.meetingFeedbackCard.badButton.text =
            getString(R.string.hint_meeting_feedback_bad).withIcon(view.context, R.drawable.ic_feedback_bad)

        // The masked-person stream is bound to destroy, while presenter events below are bound to
        // the view lifecycle, so events stop being handled once the view is gone.
        maskedPersonCommunicator.maskedPerson.subscribeBy(
            onError = this::onMaskProfileError,
            onNext = this::onMaskProfile
        ).bindDestroyDisposable()

        viewModel.events.observe(
            viewLifecycleOwner,
            { handleViewEvent(it) }
        )
    }

    /**
     * Refreshes at most once per return from a screen that set shouldRefresh, and the flag is
     * cleared either way.
     */
    override fun onStart() {
        super.onStart()
        if (shouldRefresh) {
            viewModel.refresh()
        }
        shouldRefresh = false
    }

    /**
     * Reads the arguments written by newInstance. requireArguments throws without them, and the
     * User2 cast fails if the profile entry is missing. The first refresh is started here, before
     * any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val bundle = requireArguments()
        viewModel.onBasicInfoReceived(
            bundle.getSerializable(EXTRA_USER_PROFILE) as User2,
            bundle.getString(EXTRA_EVENT_ID)
        )

        viewModel.refresh()
    }

    /**
     * Touches binding, so it relies on the view having been created when the coloring is applied.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        adapter.coloring = coloring

        binding.refreshLayout.colorSwipeRefresh(coloring)
        listOf(
            binding.hintCard.title,
            binding.meetingFeedbackCard.title
        ).forEach { it.setTextColor(coloring.secondaryColor) }
        listOf(
            binding.hintCard.colorBar,
            binding.meetingFeedbackCard.colorBar
        ).forEach { it.setBackgroundColor(coloring.secondaryColor) }
        binding.meetingFeedbackCard.notHeldButton.setUnderlineColor(coloring.secondaryColor)
        binding.hintCard.rating.colorRatingBar(coloring)
    }

    companion object {
        private const val EXTRA_USER_PROFILE = "user"
        private const val EXTRA_EVENT_ID = "event_id"

        /**
         * Only this factory fills both argument keys that onAttach reads. eventId may be null.
         */
        fun newInstance(user: User2, eventId: String?): PersonFragment =
            PersonFragment().apply {
                arguments = bundleOf(EXTRA_USER_PROFILE to user, EXTRA_EVENT_ID to eventId)
            }
    }
}
