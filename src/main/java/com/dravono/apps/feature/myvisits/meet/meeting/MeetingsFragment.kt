/*
 * Paged list screen of meetings for one event, whose id comes from the arguments set by
 * newInstance. render takes the presenter's items and puts control rows in front: the empty-slot
 * switch, and above it a team meetings row when a meetings URL exists. Callbacks from the adapter,
 * its rows and the actions dialog go to the presenter for slot and day toggles, booking,
 * cancelling and hiding empty slots. Other callbacks become navigation intents. The event is given
 * to the presenter in onAttach.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.meeting.booking.BookedMeeting
import app.meeting.booking.BookingStatus
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.PagingViews
import com.dravono.apps.feature.myvisits.MyVisitsIntents
import com.dravono.apps.feature.myvisits.MyVisitsStrings
import com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment
import databinding.MeetingsBinding
import bravano.Exhibitor
import decoration.ExhibitorDividerDecoration
import app.model2.User2

class MeetingsFragment : BaseListFragment<MeetingListItem, MyMeetingsViewState, MyMeetingsListPresenter>(),
        MeetingListAdapter.Callbacks,
        MeetingActionsDialogFragment.MeetingActionsCallbacks {

    lateinit var navigator: MyVisitsIntents

    companion object {

        fun newInstance(eventId: String, eventName: String): MeetingsFragment {
            return MeetingsFragment().apply {
                arguments = bundleOf("event_id" to eventId, "event_name" to eventName)
            }
        }
    }

    override val noResultsLottieAnim = MyVisitsStrings.emptyIcon
    override val noResultsTitle = MyVisitsStrings.emptyTitle
    override val noResultsMessage = MyVisitsStrings.emptyDescription
    override val errorTitle = MyVisitsStrings.errorTitle
    override val errorMessage = MyVisitsStrings.errorDescription

    /**
     * Lazy so the arguments are read only on first use; a missing bundle or event_id throws at
     * that point.
     */
    private val eventId: String by lazy { requireArguments().getString("event_id")!! }

    /**
     * The fragment is the adapter's callbacks; the same instance is returned by createAdapter and
     * passed to the divider decoration.
     */
    private val adapter: MeetingListAdapter = MeetingListAdapter(this)

    override fun createAdapter() = adapter

    override fun createViewModel(): MyMeetingsListPresenter {
        return ViewModelProvider(this, viewModelFactory).get(MyMeetingsListPresenter::class.java)
    }

    override fun render(state: MyMeetingsViewState) {
        super.render(state)

        val items = state.items.toMutableList()

        // The switch row is left out only when there are no items and an error message is set; an
        // empty list without an error still gets it.
        if (state.items.isNotEmpty() || state.errorMessage == null) {
            items.add(0, DisplayEmptySlots(!viewModel.hideEmptySlots))
        }
        // Also inserted at index 0 after the switch, so the final order is team meetings row,
        // switch, then the state's items.
        if (state.meetingsUrl != null) {
            items.add(0, TeamMeetings(state.meetingsUrl, state.meetingsCount))
        }

        adapter.setItems(items)

        // When the list is empty only because empty slots are hidden and there is no error, the
        // empty view is hidden and the control rows remain the content.
        if (state.items.isEmpty() && viewModel.hideEmptySlots && state.errorMessage == null) {
            hideEmptyView()
        }
    }

    override fun onUserClicked(user: User2) {
        context?.let {
            // Opens the visit list with just this user at index 0, using the presenter's event id
            // rather than the argument.
            val intent = navigator.createVisitListIntent(it, listOf(user), 0, viewModel.eventId)
            startActivity(intent)
        }
    }

    override fun onCallClicked(meeting: BookedMeeting) {
        val intent = navigator.createMyVisitsIntent(requireContext(), eventId, meeting.meetingId)
        startActivity(intent)
    }

    override fun onMeetingClick(slot: MeetingSlot) {
        viewModel.toggleSlotAvailability(slot)
    }

    override fun onMoreClicked(meeting: BookedMeeting, position: Int) {
        // The boolean is true for every status except RECEIVED; the fragment is passed as the
        // dialog's callback, which ends in onMeetingCancelRequested.
        val dialog = MeetingActionsDialogFragment.newInstance(
                meeting.id,
                meeting.meetingId,
                meeting.eventId,
                meeting.user,
                meeting.status != BookingStatus.RECEIVED,
                position,
                this)
        dialog.show(parentFragmentManager, null)
    }

    override fun onItemClick(day: HeaderItem) {
        viewModel.toggleDayAvailability(day)
    }

    override fun onSecondaryClicked(meeting: BookedMeeting) {
        viewModel.cancelMeeting(meeting)
    }

    override fun onPrimaryClicked(meeting: BookedMeeting) {
        viewModel.bookMeeting(meeting)
    }

    override fun onUrlClick(url: String?) {
        openUrl(url = url)
    }

    private fun openUrl(url: String?) {
        val context = context
        // Does nothing when the URL is null or the fragment has no context; otherwise the parsed
        // URI is sent as an ACTION_VIEW intent.
        if (url != null && context != null) {
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        context?.let {
            val intent = navigator.createMeetingIntent(it, exhibitor)
            startActivity(intent)
        }
    }

    override fun onDisplayToggled(display: Boolean) {
        // The switch reports whether to display empty slots, while the presenter stores the
        // inverse hide flag.
        viewModel.setHideEmptySlots(!display)
    }

    override fun onMeetingCancelRequested(meetingId: String) {
        viewModel.removeBookedMeeting(meetingId)
    }

    override fun createViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): PagingViews {
        val binding = MeetingsBinding.inflate(inflater, container, false)
        return PagingViews(
                binding.root,
                binding.recyclerView,
                binding.swipeRefresh,
                binding.emptyView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.addItemDecoration(ExhibitorDividerDecoration(adapter))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passes the event id from the arguments to the presenter as soon as the fragment is
        // attached.
        viewModel.selectEvent(eventId)
    }
}
