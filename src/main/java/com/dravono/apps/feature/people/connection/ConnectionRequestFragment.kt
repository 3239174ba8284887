/*
 * Lets the user write an optional note and send a connection request to the person named in the
 * arguments, or jump to booking a meeting with them. The send menu action hands the trimmed text
 * to the view model, and its states come back through render: a progress dialog while loading, and
 * a pop of this screen once the request is sent. The keyboard is raised on resume and dropped on
 * pause. The book-meeting button appears only when meeting slots were passed.
 */
package com.dravono.apps.feature.people.connection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTarget
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragmentArgs
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentConnectionRequestBinding
import app.imagepicker.colorEditText
import app.imagepicker.hideKeyboard
import app.imagepicker.showKeyboard

class ConnectionRequestFragment : BaseStateFragment<ConnectionRequestViewState, ConnectionRequestViewModel>() {

    private var messageDialog: MessageDialogFragment? = null

    /**
     * Parsed on first access; requireArguments throws if the fragment has no arguments.
     */
    private val args by lazy { ConnectionRequestFragmentArgs.fromBundle(requireArguments()) }

    private var binding by fragmentViewBinding<FragmentConnectionRequestBinding>()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_send_req) {
            // A note that is only whitespace trims to an empty string, which the view model sends
            // as a null message.
            viewModel.sendRequest(args.userId, args.eventId, binding.message.text.toString().trim())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        binding.message.hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.message.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After this call, the hosting activity gets a formatted connect-with text for the user
        // name, but only if it implements MessageListener.
        super.onViewCreated(view, savedInstanceState)

        (activity as? MessageListener)?.onMessage(
            String.format(
                getString(
                    R.string.connect_with
                ), args.userName
            )
        )
        binding.bookMeetingButton.apply {
            visibility = if (args.slots == null) View.GONE else View.VISIBLE
            setOnClickListener { bookMeeting() }
        }
    }

    private fun bookMeeting() {
        // Without slots there is nothing to book, so the click does nothing; the button is hidden
        // in that case anyway.
        val person = args.slots ?: return
        // Only the action id comes from the directions. The destination's arguments are built
        // separately as SelectSlotFragmentArgs and passed as a bundle.
        val actionId = ConnectionRequestFragmentDirections.actionGlobalScheduleMeetingFlowFragment().actionId
        // The event id travels inside the EventPerson target.
        val selectSlotArgs = SelectSlotFragmentArgs(
            meetingRequestTarget = MeetingRequestTarget.EventPerson(
                person.eventPerson.eventPersonId,
                person.eventPerson.eventId
            ),
            name = args.userName,
            slots = person.allSlots,
            selectedSlot = null,
            onSuccessPopUpTo = R.id.selectSlotFragment
        )
        findNavController().navigate(actionId, selectSlotArgs.toBundle())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_connection_request, menu)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers the options menu that holds the send action; onCreateOptionsMenu inflates it
        // and onOptionsItemSelected handles it.
        setHasOptionsMenu(true)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Restyles the message field each time the app coloring changes.
        binding.message.colorEditText(coloring)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here. The binding is stored so later callbacks
        // can reach the message field and the button.
        return FragmentConnectionRequestBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * A sent request dismisses the dialog and pops this screen. In any other state the previous dialog is dismissed first,
     * so at most one progress dialog is ever open, and a new one is shown only while loading.
     */
    override fun render(state: ConnectionRequestViewState) {
        if (state.requested) {
            messageDialog?.dismiss()
            messageDialog = null
            findNavController().popBackStack()
        } else {
            messageDialog?.dismiss()
            messageDialog = null
            if (state.isLoading) {
                messageDialog = MessageDialogFragment.newMinimalInstance()
                messageDialog?.show(requireFragmentManager(), null)
            }
        }
    }

    override fun createViewModel(): ConnectionRequestViewModel {
        // Scoped to this fragment, so the request state lives in this screen's own view model
        // store.
        return ViewModelProvider(this, viewModelFactory)[ConnectionRequestViewModel::class.java]
    }
}
