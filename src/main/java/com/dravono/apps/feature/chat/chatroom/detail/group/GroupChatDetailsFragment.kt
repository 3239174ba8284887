/*
 * Shows a group chat's title and member list and lets the signed-in user leave the group. onAttach
 * passes the channel id from the arguments to the view model and starts the load. render then
 * pushes each view state into the members adapter, the title field and a message dialog that is
 * shown while isLoading is true. The leave button checks the last rendered state before asking for
 * confirmation, and the view model's leave event finishes the whole activity.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.AccountImpl
import app.coloring.AppColoring
import extensions.showToast
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ColoringAlertDialogBuilder
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.widget.SwapEditText
import com.dravono.apps.feature.chat.ChatDefaults
import com.dravono.apps.feature.chat.ChatIntentFactory
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class GroupChatDetailsFragment
    : BaseStateFragment<GroupChatDetailsViewState, GroupChatDetailsViewModel>(),
      HasToolbar,
      ParticipantViewHolder.Callbacks {

    // Builds the contact-screen intent that onMoreClicked starts.
    @Inject
    lateinit var navigator: ChatIntentFactory

    // Created with the fragment itself as the row callbacks; its coloring is filled in later by
    // onColoringChanged.
    private val membersAdapter = MembersAdapter(callbacks = this)
    // Lazy because requireArguments throws until arguments are attached; it is first read in
    // onAttach.
    private val detailsArguments: GroupChatDetailsArguments by lazy { GroupChatDetailsArguments.fromBundle(requireArguments()) }

    // A single instance is reused across renders, so its isAdded flag tells render whether the
    // dialog is already up.
    private val messageDialog by lazy { MessageDialogFragment.newMinimalInstance() }

    // Looked up on every access, so this is null before the view exists and after it is destroyed.
    override val toolbar: Toolbar? get() = view?.findViewById(ChatResourceIds.toolbar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before loadChannel, because channelId is lateinit and loadChannel reads it;
        // each new attach reloads the channel.
        viewModel.setChannel(detailsArguments.channelId)
        viewModel.loadChannel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ChatLayouts.groupChatDetails, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar?.title = getString(ChatStrings.toolbarTitle)

        // Leaving closes the room: it and these details are all the activity holds, so popping the
        // count + 1 entries of popBackStackTo would pop the room, its first screen. Bound to pause.
        viewModel.onLeaveAction
            .subscribeBy(onNext = { requireActivity().finish() })
            .bindPauseDisposable()

        view.findViewById<RecyclerView>(ChatResourceIds.membersList).adapter = membersAdapter
        view.findViewById<RecyclerView>(ChatResourceIds.membersList).layoutManager = LinearLayoutManager(context)
        // The button is never disabled; showLeaveDialog checks the state itself and shows a toast
        // when leaving is not allowed.
        view.findViewById<Button>(ChatResourceIds.leaveButton).setOnClickListener { showLeaveDialog() }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Stored on the adapter so that later binds pass it to every row and shimmer holder.
        membersAdapter.coloring = coloring
    }

    override fun onMoreClicked(participant: ParticipantExtended) {
        // Only AccountImpl participants carry a user; other participants, or a detached fragment,
        // make the tap do nothing.
        val user = (participant.participant as? AccountImpl)?.user ?: return
        val context = context ?: return
        startActivity(navigator.createContactIntent(context, user))
    }

    override fun createViewModel() =
            ViewModelProvider(this, viewModelFactory)
                    .get(GroupChatDetailsViewModel::class.java)

    private fun showLeaveDialog() {
        // state is the last rendered one; the view model sets this flag to false when the user is
        // the group's only moderator.
        if (!state.isLeaveButtonEnabled) {
            context?.showToast(ChatStrings.cannotLeaveMessage)
            return
        }

        // Cancel sits on the positive button and leave on the negative one, and only the negative
        // one calls leaveGroup.
        ColoringAlertDialogBuilder(requireContext(), ChatDefaults.dialogTheme)
                .setTitle(ChatStrings.leaveDialogTitle)
                .setMessage(ChatStrings.leaveDialogMessage)
                .setPositiveButton(ChatStrings.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton(ChatStrings.leave) { dialog, _ ->
                    dialog.dismiss()
                    // The view model first posts a loading state, so render shows the message
                    // dialog until the removal completes.
                    viewModel.leaveGroup()
                }
                .show()
    }


    // Pops count + 1 entries from the back stack.
    private fun popBackStackTo(count: Int) {
        for (index in 0..count) {
            findNavController().popBackStack()
        }
    }


    override fun render(state: GroupChatDetailsViewState) {
        // The full list is replaced on each render, including the two loading placeholders posted
        // before the data arrives.
        membersAdapter.setItems(state.members)
        // The title field is rewritten from state on every render.
        requireView().findViewById<SwapEditText>(ChatResourceIds.titleInput).setText(state.title)
        // The isAdded check stops a second show of the same dialog when several loading states
        // arrive in a row; any state without isLoading dismisses it.
        if (state.isLoading && !messageDialog.isAdded) {
            messageDialog.show(childFragmentManager, null)
        } else if (!state.isLoading) {
            messageDialog.dismiss()
        }
    }

}
