/*
 * Fragment that shows the schedule list for one event, using NavigationEvent as its adapter and
 * SchedulePresenter as its view model. The event id comes from the arguments that newInstance
 * writes, and it is handed to the view model when the fragment attaches. Every list and dialog
 * callback ends up in one of two places. Actions that change data, such as attendance, meeting
 * buttons, cancellation and the past toggle, go to the view model. Navigation actions build an
 * intent through the injected navigator and start an activity.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.agenda.ui.Program
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.myvisits.MyVisitsColorIds
import com.dravono.apps.feature.myvisits.MyVisitsIntents
import com.dravono.apps.feature.myvisits.MyVisitsStrings
import com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment
import com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment.MeetingActionsCallbacks
import com.dravono.apps.feature.myvisits.schedule.NavigationEvent.ScheduleCallbacks
import app.meeting.booking.BookedMeeting
import javax.inject.Inject
import decoration.ExhibitorDividerDecoration
import app.model2.User2
import bravano.Exhibitor
import app.imagepicker.getColorCompat

internal class ScheduleFragment : BaseListFragment<ScheduleItem, ListState<ScheduleItem>, SchedulePresenter>(),
    ScheduleCallbacks, MeetingActionsCallbacks {

    @Inject
    lateinit var navigator: MyVisitsIntents

    /**
     * This single instance is both returned by createAdapter and given to the divider decoration,
     * so both work on the same items. It is created with this fragment as its callbacks.
     */
    private val adapter = NavigationEvent(this)

    /**
     * Read lazily on first use. It throws if there are no arguments or no event id, so the
     * fragment must be created through newInstance.
     */
    private val eventId: String by lazy { requireArguments().getString(Companion.EVENT_ID)!! }

    override val noResultsLottieAnim: Int = MyVisitsStrings.no_results_animation

    override val noResultsTitle: Int = MyVisitsStrings.no_results_title

    override val noResultsMessage: Int = MyVisitsStrings.no_results_message

    override val errorTitle: Int = MyVisitsStrings.error_title

    override val errorMessage: Int = MyVisitsStrings.error_message

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so the view model has the event id before the view is built.
        viewModel.setup(eventId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        view.setBackgroundColor(context.getColorCompat(MyVisitsColorIds.schedule_background))

        // The decoration gets the adapter so it can look at the items when drawing dividers.
        recyclerView.addItemDecoration(ExhibitorDividerDecoration(adapter))
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        // Returns quietly when the fragment is detached, so no intent is built.
        val context = context ?: return

        // Only ids are passed on. position is an index into allBravano, so it still matches
        // this list.
        val bravano = allBravano.map { it.id }
        // The current coloring's primary color is passed into the intent.
        val intent = navigator.createFilteredIntent(
            context,
            eventId,
            bravano,
            position,
            appColoringManager.getColoring().primaryColor
        )

        startActivity(intent)
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {

    }

    override fun onPrimaryClicked(meeting: BookedMeeting) {
        viewModel.onPrimaryClicked(meeting)
    }

    override fun onSecondaryClicked(meeting: BookedMeeting) {
        viewModel.onSecondaryClicked(meeting)
    }

    override fun onMeetingCancelRequested(meetingId: String) {
        viewModel.cancelMeeting(meetingId)
    }

    override fun onUserClicked(user: User2) {
        val context = context ?: return

        // Opens the visit list with a one-element list, so index 0 selects this user. The view
        // model's listSource is passed along.
        val intent = navigator.createVisitListIntent(
            context,
            listOf(user),
            0,
            viewModel.listSource
        )
        startActivity(intent)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        val context = context ?: return

        val intent = navigator.createMeetingIntent(context, exhibitor)
        startActivity(intent)
    }

    override fun onProgramClick(program: Program) {
        val context = context ?: return

        val intent = navigator.createSessionIntent(context, program)
        startActivity(intent)
    }

    override fun onAttendClick(program: Program) {
        viewModel.toggleAttendance(program)
    }

    override fun createAdapter(): NavigationEvent {
        return adapter
    }

    override fun createViewModel(): SchedulePresenter {
        // The provider is scoped to this fragment, so repeated calls return the same presenter
        // instance for this fragment.
        return ViewModelProvider(this, viewModelFactory).get(SchedulePresenter::class.java)
    }

    override fun onPastChanged(isPast: Boolean) {
        viewModel.setShowPast(isPast)
    }

    override fun onCallClicked(meeting: BookedMeeting) {
        // Uses requireContext, which throws when detached, unlike the handlers above that return
        // early.
        val intent = navigator.createMyVisitsIntent(
            requireContext(),
            eventId,
            meeting.meetingId
        )

        startActivity(intent)
    }

    override fun onMoreClicked(meeting: BookedMeeting, position: Int) {
        // The list position is passed as cancelText. This fragment is passed as meetingCallbacks,
        // so the dialog reports back through the MeetingActionsCallbacks it implements. The dialog
        // is shown with no tag.
        MeetingActionsDialogFragment.newInstance(
            meeting.id,
            meeting.meetingId,
            meeting.eventId,
            meeting.user,
            cancelText = position,
            meetingCallbacks = this
        ).show(parentFragmentManager, null)
    }

    companion object {

        /**
         * Stores the event id, name and color. Only the event id is read back in this class.
         */
        fun newInstance(eventId: String, eventName: String, color: Int): ScheduleFragment {
            val fragment = ScheduleFragment()
            fragment.arguments = bundleOf(
                EVENT_ID to eventId,
                EVENT_NAME to eventName,
                COLOR to color
            )

            return fragment
        }

        private const val EVENT_ID = "event_id"
        private const val EVENT_NAME = "event_name"
        private const val COLOR = "color"
    }
}
