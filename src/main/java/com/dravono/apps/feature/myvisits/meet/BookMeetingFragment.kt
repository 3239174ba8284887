/*
 * Final booking screen: shows the date and times of the slot and the place picked on earlier
 * screens, lets the user go back to change either, and sends the request from a toolbar action.
 * Navigation arguments carry the slot, place, request target and an optional pop-up destination.
 * Submitting calls one of two presenter methods, chosen by whether the target is an exhibitor or
 * an event person. render shows a modal loading dialog while loading and, on success, shows a
 * toast and pops the back stack.
 */
package com.dravono.apps.feature.myvisits.meet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import app.datetime.AdjustedDateFormatter
import app.datetime.DatePattern
import app.imagepicker.setTextColorWithState
import app.imagepicker.ViewUtils
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.feature.myvisits.MyVisitsIds
import com.dravono.apps.feature.myvisits.MyVisitsStrings
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.databinding.FragmentBookMeetingBinding
import utils.exhaustive
import utils.CollectionUtils.nullIfEmpty
import javax.inject.Inject
import place.PlaceTextGenerator

class BookMeetingFragment : BaseStateFragment<BookMeetingViewState, BookMeetingPresenter>() {

    @Inject
    internal lateinit var dateFormatter: AdjustedDateFormatter

    /**
     * Parsed on first use and then reused; requireArguments throws if the fragment has no
     * arguments bundle.
     */
    private val args by lazy {
        BookMeetingFragmentArgs.fromBundle(requireArguments())
    }
    /**
     * A single dialog instance is kept so render can use isAdded to decide whether to show or
     * dismiss it.
     */
    private val loadingDialog by lazy {
        MessageDialogFragment.newInstance(
            messageRes = MyVisitsStrings.book_meeting_loading_message,
            titleRes = MyVisitsStrings.book_meeting_loading_title
        )
    }

    private var binding by fragmentViewBinding<FragmentBookMeetingBinding>()

    override fun createViewModel(): BookMeetingPresenter =
        ViewModelProvider(this, viewModelFactory).get(BookMeetingPresenter::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, onCreateOptionsMenu is never called and the send action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentBookMeetingBinding = FragmentBookMeetingBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_loading_animation, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MyVisitsIds.actionSendRequest) {
            submitMeetingRequest()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the injected formatter with one derived for the slot's event id, and that one
        // formats all three values below.
        dateFormatter = dateFormatter.withEvent(args.selectedSlot.eventId)
        val beginDate = args.selectedSlot.beginsAt
        val endDate = args.selectedSlot.endsAt
        // The begin time is formatted twice, as a short date and as a time, and the end time only
        // as a time; these fill the template's three placeholders in that order.
        binding.meetingTime.text =
            getString(
                MyVisitsStrings.book_meeting_slot_time,
                dateFormatter.formatWithPattern(beginDate, DatePattern.DATE_SHORT),
                dateFormatter.formatWithPattern(beginDate, DatePattern.TIME_ONLY),
                dateFormatter.formatWithPattern(endDate, DatePattern.TIME_ONLY)
            )
        binding.meetingPlace.text = PlaceTextGenerator().format(
            args.selectedPlace.group,
            args.selectedPlace.name
        )
        binding.changeSlotButton.setOnClickListener {
            // The pop is not inclusive, so the slots screen stays and becomes the visible screen.
            findNavController().popBackStack(MyVisitsIds.meetingSlotsFragment, false)
        }
        binding.changePlaceButton.setOnClickListener {
            findNavController().popBackStack(MyVisitsIds.meetingPlacesFragment, false)
        }
    }

    override fun render(state: BookMeetingViewState) {
        if (state.isLoading) {
            // Checking isAdded matters because showing an already added dialog fragment throws,
            // and render may run many times while loading.
            if (!loadingDialog.isAdded) loadingDialog.show(childFragmentManager, null)
        } else {
            if (loadingDialog.isAdded) loadingDialog.dismiss()
        }
        if (state.isSuccess) {
            // The toast is skipped if the fragment is detached, but navigation below still runs.
            context?.let {
                ViewUtils.showToast(it, MyVisitsStrings.book_meeting_success, Toast.LENGTH_SHORT)
            }
            navigateAfterSuccess()
        }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Both change buttons take the secondary colour, with text colour that varies by state.
        for (it in arrayOf(binding.changeSlotButton, binding.changePlaceButton)) {
            it.setTextColorWithState(coloring.secondaryColor)
        }
    }

    private fun submitMeetingRequest() {
        // Trimmed before nullIfEmpty, so input that is only whitespace becomes empty first.
        val description = nullIfEmpty(binding.meetingDescription.text.toString().trim())
        // Used as an expression through .exhaustive, so the compiler requires a branch for every
        // target type.
        when (val target = args.meetingRequestTarget) {
            is MeetingRequestTarget.Exhibitor ->
                viewModel.bookMeeting(
                    exhibitorId = target.exhibitorId,
                    eventId = target.eventId,
                    slot = args.selectedSlot,
                    placeId = args.selectedPlace.id,
                    note = description
                )

            is MeetingRequestTarget.EventPerson ->
                viewModel.bookMeetingForEventPerson(
                    eventPersonId = target.eventPersonId,
                    eventId = target.eventId,
                    slot = args.selectedSlot,
                    placeId = args.selectedPlace.id,
                    note = description
                )
        }.exhaustive
    }

    private fun navigateAfterSuccess() {
        // Zero means no destination was passed; otherwise the pop is inclusive, removing that
        // screen too. The fallback removes the slots screen as well and returns to the screen
        // before it.
        if (args.onSuccessPopUpTo != 0) {
            findNavController().popBackStack(args.onSuccessPopUpTo, true)
        } else {
            findNavController().popBackStack(MyVisitsIds.meetingSlotsFragment, true)
        }
    }
}
