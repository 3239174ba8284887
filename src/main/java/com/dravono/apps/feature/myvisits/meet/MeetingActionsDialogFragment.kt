/*
 * Shows a full-screen, frameless bottom sheet of meeting actions: cancel, chat with the other
 * user, and remove. newInstance stores the listener in a companion field and packs the ids, user
 * and cancel options into arguments, which lazy properties read back once the fragment has them.
 * onViewCreated sets visibility and labels from those arguments, and each click handler does its
 * work and then dismisses the dialog. Chat and remove go through navigator, which must be assigned
 * before they are tapped.
 */
package com.dravono.apps.feature.myvisits.meet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import bundles.requireBoolean
import bundles.requireString
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.SimpleBaseBottomSheet
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.myvisits.MyVisitsIntents
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.databinding.FragmentMeetingActionsBinding
import extensions.toColorStateList
import app.identity.EventUserKey
import app.model2.User2
import java.io.Serializable

private const val ARG_MEETING_ID = "meeting_id"
private const val ARG_MEETING_CANCEL_ID = "meeting_cancel_id"
private const val ARG_EVENT_ID = "event_id"
private const val ARG_USER = "user"
private const val ARG_CANCEL_AVAILABLE = "cancel_available"
private const val ARG_CANCEL_TEXT = "cancel_text"

class MeetingActionsDialogFragment : SimpleBaseBottomSheet() {

  companion object MeetingActionsFactory {
    /**
     * Every instance shares this field, and each newInstance call replaces it. The cancel click
     * reads it, so newInstance must have run in this process first.
     */
    private lateinit var callbacks: MeetingActionsCallbacks

    /**
     * cancelText is a string resource id, and the default -1 keeps the layout's own cancel label.
     * A null user hides chat and remove.
     */
    fun newInstance(
        cancelMeetingId: String,
        meetingId: String,
        eventId: String,
        user: User2?,
        cancelAvailable: Boolean = true,
        cancelText: Int = -1,
        meetingCallbacks: MeetingActionsCallbacks
    ): MeetingActionsDialogFragment {
      callbacks = meetingCallbacks
      val meetingFragment = MeetingActionsDialogFragment()
      meetingFragment.arguments =
          createArguments(cancelMeetingId, meetingId, eventId, user, cancelAvailable, cancelText)
      return meetingFragment
    }

    private fun createArguments(
        cancelMeetingId: String,
        meetingId: String,
        eventId: String,
        user: User2?,
        cancelAvailable: Boolean,
        cancelText: Int
    ): Bundle {
      return Bundle().apply {
        putString(ARG_MEETING_ID, meetingId)
        putString(ARG_MEETING_CANCEL_ID, cancelMeetingId)
        putString(ARG_EVENT_ID, eventId)
        // The cast needs a non-null user to be Serializable, and a null user is stored as a null
        // entry.
        putSerializable(ARG_USER, user as Serializable?)
        putBoolean(ARG_CANCEL_AVAILABLE, cancelAvailable)
        putInt(ARG_CANCEL_TEXT, cancelText)
      }
    }
  }

  interface MeetingActionsCallbacks {
    fun onMeetingCancelRequested(cancelMeetingId: String)
  }

  private val cancelMeetingId: String by lazy { requireArguments().requireString(ARG_MEETING_CANCEL_ID) }
  private val meetingId: String by lazy { requireArguments().requireString(ARG_MEETING_ID) }
  private val eventId: String by lazy { requireArguments().requireString(ARG_EVENT_ID) }
  private val cancelAvailable: Boolean by lazy { requireArguments().requireBoolean(ARG_CANCEL_AVAILABLE) }
  /**
   * getInt yields 0 if the key is absent, but newInstance always writes it, with -1 as the
   * default.
   */
  private val cancelText: Int by lazy { requireArguments().getInt(ARG_CANCEL_TEXT) }
  /**
   * as? gives null for a missing or non-User2 value. That hides the chat and remove buttons.
   */
  private val user: User2? by lazy { requireArguments().getSerializable(ARG_USER) as? User2 }

  private var binding: FragmentMeetingActionsBinding by fragmentViewBinding()
  lateinit var navigator: MyVisitsIntents

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // STYLE_NO_FRAME with theme 0 keeps the default theme, and onCreateDialog passes that theme on
    // to the BottomSheetDialog.
    setStyle(DialogFragment.STYLE_NO_FRAME, 0)
  }

  override fun onStart() {
    super.onStart()
    // This runs in onStart because the dialog window is in place by then. Clearing the sheet
    // container's background leaves only the inflated layout visible, and MATCH_PARENT stretches
    // the window over the screen.
    dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
    dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val tint = ContextCompat.getColor(requireContext(), R.color.colorSurface).toColorStateList()
    TextViewCompat.setCompoundDrawableTintList(binding.chatButton, tint)
    TextViewCompat.setCompoundDrawableTintList(binding.removeMeetingButton, tint)
    // Both buttons hide when there is no user or the user has no userId.
    listOf(binding.chatButton, binding.removeMeetingButton).forEach { button ->
      button.visibility = if (user?.userId == null) View.GONE else View.VISIBLE
    }
    binding.cancelMeetingButton.visibility = if (cancelAvailable) View.VISIBLE else View.GONE
    // -1 is the value from newInstance that means keep the layout's text, and any other value is
    // used as a string resource id.
    if (cancelText != -1) {
      binding.cancelMeetingButton.setText(cancelText)
    }
    binding.cancelMeetingButton.setOnClickListener(::onCancelMeetingClick)
    // Listeners are set only for a non-null user. A user with no userId still gets listeners, but
    // those buttons stay hidden.
    user?.let { user ->
      binding.chatButton.text = String.format(getString(R.string.common_chat_with), user.firstName)
      binding.chatButton.setOnClickListener { onChatClick(user, it) }
      binding.removeMeetingButton.setOnClickListener(::onRemoveMeetingClick)
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return FragmentMeetingActionsBinding.inflate(inflater, container, false).also { binding = it }.root
  }

  private fun onCancelMeetingClick(view: View) {
    // The handler passes the cancel id, not meetingId, to the shared callback and leaves the
    // cancelling to it.
    callbacks.onMeetingCancelRequested(cancelMeetingId)
    dialog?.dismiss()
  }

  private fun onChatClick(user: User2, view: View) {
    startChat(user)
    dialog?.dismiss()
  }

  private fun onRemoveMeetingClick(view: View) {
    openRemoveMeeting()
    dialog?.dismiss()
  }

  private fun startChat(user: User2) {
    // The method returns without starting anything if the fragment is detached or the user has no
    // id. The eventId field is not used here; the user's own event id is passed when the user is
    // an EventUserKey, and null otherwise.
    val context = context ?: return
    val userId = user.userId ?: return
    val eventId = (user as? EventUserKey)?.eventId
    startActivity(
        navigator.createChatRoomIntent(context, userId, eventId, null, false, true))
  }

  private fun openRemoveMeeting() {
    val context = requireContext()
    // This uses the eventId and meetingId from the arguments, not the user's event.
    startActivity(navigator.createMyVisitsIntent(context, eventId, meetingId))
  }
}
