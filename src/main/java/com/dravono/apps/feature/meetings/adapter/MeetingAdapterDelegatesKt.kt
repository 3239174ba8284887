/*
 * Builds the AdapterDelegates that draw a meetings list of MeetingItem rows through view binding.
 * The rows are a meeting header, user participant rows, exhibitor participant rows, and empty and
 * spacer rows that bind nothing. Each public function is a thin wrapper over a private create or
 * update function. The header's bind block fills in time and location, then hands the same binding
 * to three sub-binders: video-call buttons, cancel and timer state, and acceptance status. Each
 * sub-binder first sets the visibility of its own views, then sets text and listeners. The
 * countdown and progress bar keep state across binds, so they are reset on recycle and whenever a
 * state that does not use them is bound.
 */
package com.dravono.apps.feature.meetings.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.coloring.AppColoring
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.dravono.apps.core.ui.widget.TimeProgressBar
import com.dravono.apps.core.ui.widget.TimeProgressView
import com.dravono.apps.feature.meetings.CancelAndTimeStatus
import com.dravono.apps.feature.meetings.EmptyMeetingItem
import com.dravono.apps.feature.meetings.ExhibitorParticipant
import com.dravono.apps.feature.meetings.Header
import com.dravono.apps.feature.meetings.Location
import com.dravono.apps.feature.meetings.MeetingItem
import com.dravono.apps.feature.meetings.Spacer
import com.dravono.apps.feature.meetings.StatusState
import com.dravono.apps.feature.meetings.TimerState
import com.dravono.apps.feature.meetings.UserParticipant
import com.dravono.apps.feature.meetings.VideoCall
import app.utils.consume
import databinding.ItemEmptyMeetingBinding
import databinding.ItemMeetingBinding
import databinding.ItemMeetingExhibitorBinding
import databinding.ItemMeetingSpacerBinding
import databinding.ItemMeetingUserBinding
import org.threeten.bp.ZonedDateTime
import di.model.AttendanceStatus
import org.threeten.bp.Duration
import res.R
import community.style.TintResolver
import app.ui.diff.ColoringHolder
import app.ui.diff.ColoringSource
import formatting.DurationFormatter
import app.imagepicker.withIcon
import util.setTint
import util.withLeadingIcon
import java.util.concurrent.TimeUnit

/**
 * Returns the delegate for ExhibitorParticipant rows; all the work is in createCallItemDelegate.
 */
fun callItemDelegate(callbacks: ParticipantActionListener, appColoringProvider: ColoringHolder): AdapterDelegate<List<MeetingItem>> {
    return createCallItemDelegate(callbacks, appColoringProvider)
}

fun ItemMeetingBinding.bindVideoCall(videoCall: VideoCall, callbacks: ItemEventHandler) {
    updateVideoCallButtons(this, videoCall, callbacks)
}

fun ItemMeetingBinding.bindCancelAndTimeStatus(cancelAndTimeStatus: CancelAndTimeStatus, appColoringProvider: ColoringSource) {
    updateCancelAndTimeStatus(this, cancelAndTimeStatus, appColoringProvider)
}

fun ItemMeetingBinding.bindStatusState(meetingStatus: StatusState, callbacks: ItemEventHandler) {
    updateStatusState(this, meetingStatus, callbacks)
}

fun meetingItemDelegate(callbacks: ItemEventHandler, appColoringProvider: ColoringSource): AdapterDelegate<List<MeetingItem>> {
    return createMeetingItemDelegate(callbacks, appColoringProvider)
}

fun spacerDelegate(): AdapterDelegate<List<MeetingItem>> {
    return createSpacerDelegate()
}

/**
 * Public form of updateTimeProgress, used by the progress bar listener.
 */
fun AppColoring.bindTimeProgress(endsAt: ZonedDateTime, secondsLeft: Long, progressView: TimeProgressView) {
    updateTimeProgress(endsAt, secondsLeft, progressView)
}

fun emptyMeetingItemDelegate(): AdapterDelegate<List<MeetingItem>> {
    return createEmptyMeetingItemDelegate()
}

fun invitationItemDelegate(callbacks: ItemClickListener, appColoringProvider: ColoringHolder): AdapterDelegate<List<MeetingItem>> {
    return createInvitationItemDelegate(callbacks, appColoringProvider)
}

/**
 * There is no bind block, so the row shows its inflated layout unchanged.
 */
private fun createSpacerDelegate(): AdapterDelegate<List<MeetingItem>> {
    return adapterDelegateViewBinding<Spacer, MeetingItem, ItemMeetingSpacerBinding>(
        { layoutInflater, root -> ItemMeetingSpacerBinding.inflate(layoutInflater, root, false) }
    ) {
    }
}

/**
 * Colors the bar with this AppColoring and sets the time text from endsAt. It then writes the time
 * left in whole minutes.
 */
private fun AppColoring.updateTimeProgress(endsAt: ZonedDateTime, secondsLeft: Long, progressView: TimeProgressView) {
    progressView.progressBar.setColoring(this)
    // toMinutes truncates: 150 seconds gives 2 and 59 seconds gives 0.
    val minutesLeft = TimeUnit.SECONDS.toMinutes(secondsLeft).toInt()
    progressView.setTimeText(endsAt)
    // With under one minute left, timeLeftText is not touched and keeps its earlier text.
    if (minutesLeft != 0) {
        val duration = Duration.ofMinutes(minutesLeft.toLong())
        progressView.timeLeftText.text = DurationFormatter.format(duration, progressView.context)
    }
}

private fun createEmptyMeetingItemDelegate(): AdapterDelegate<List<MeetingItem>> {
    return adapterDelegateViewBinding<EmptyMeetingItem, MeetingItem, ItemEmptyMeetingBinding>(
        { layoutInflater, root -> ItemEmptyMeetingBinding.inflate(layoutInflater, root, false) }
    ) {
    }
}

/**
 * Renders UserParticipant rows. Name, status icon and user data are rebuilt on every bind.
 */
private fun createInvitationItemDelegate(callbacks: ItemClickListener, appColoringProvider: ColoringHolder): AdapterDelegate<List<MeetingItem>> {
    return adapterDelegateViewBinding<UserParticipant, MeetingItem, ItemMeetingUserBinding>(
        { layoutInflater, root -> ItemMeetingUserBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // An organizer's name gets an organizer icon tinted with the coloring's secondary
            // color. Other names are shown as they are.
            val builtName: CharSequence = if (item.isOrganizer) {
                item.displayName.withIcon(context, R.drawable.ic_organizer, appColoringProvider.getColoring2().secondaryColor)
            } else {
                item.displayName
            }
            binding.statusIcon.setImageResource(item.status.iconRes)
            setTint(binding.statusIcon, item.status.colorRes)
            // The eye image marks the current user's own row. The more button appears only on
            // other rows, and its click reports onPersonLongClicked.
            binding.eyeImage.isVisible = item.isMe
            binding.moreButton.isVisible = !item.isMe
            binding.moreButton.setOnClickListener { callbacks.onPersonLongClicked(item) }
            binding.userDataView.userDataRenderer.applyColoring(appColoringProvider.getColoring2())
            binding.userDataView.userDataRenderer.bind(builtName, item.userData.imageUrl, item.userData.company, item.userData.position, false)
        }
        // This is set once per view holder, outside bind. Because item is read only when the click
        // happens, it reports whichever participant is bound at that moment.
        itemView.setOnClickListener { callbacks.onPersonClicked(item) }
    }
}

/**
 * Renders ExhibitorParticipant rows: name, with an organizer icon when needed, status icon, group,
 * booth and logo.
 */
private fun createCallItemDelegate(callbacks: ParticipantActionListener, appColoringProvider: ColoringHolder): AdapterDelegate<List<MeetingItem>> {
    return adapterDelegateViewBinding<ExhibitorParticipant, MeetingItem, ItemMeetingExhibitorBinding>(
        { layoutInflater, root -> ItemMeetingExhibitorBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            val builtName: CharSequence = if (item.isOrganizer) {
                item.exhibitorData.name.withIcon(context, R.drawable.ic_organizer, appColoringProvider.getColoring2().secondaryColor)
            } else {
                item.exhibitorData.name
            }
            binding.statusIcon.setImageResource(item.status.iconRes)
            setTint(binding.statusIcon, item.status.colorRes)
            binding.infoView.renderer.applyColoring(appColoringProvider.getColoring2())
            val renderer = binding.infoView.renderer
            val logoUrl = item.exhibitorData.imageUrl
            renderer.bindInfo(builtName, item.exhibitorData.group, item.exhibitorData.booth, logoUrl)
        }
        // Both listeners are set once at creation and read item when clicked, so rebinding does
        // not replace them.
        binding.deleteButton.setOnClickListener { callbacks.onItemDeleted(item) }
        itemView.setOnClickListener { callbacks.onItemSelected(item) }
    }
}

/**
 * Maps the accepted flag to the attendance status whose color and icon are used for the status
 * text.
 */
private fun attendanceStatusFor(accepted: Boolean): AttendanceStatus {
    return if (accepted) AttendanceStatus.CONFIRMED else AttendanceStatus.DECLINED
}

/**
 * Returns the accepted string resource for true and the declined one for false.
 */
private fun statusTextRes(accepted: Boolean): Int {
    return if (accepted) R.string.meeting_status_accepted else R.string.meeting_status_declined
}

/**
 * Join, Create and NotStarted each show exactly one of the three views. Ended hides all three.
 */
private fun updateVideoCallButtons(binding: ItemMeetingBinding, videoCall: VideoCall, callbacks: ItemEventHandler) {
    val context = binding.joinCallButton.context
    binding.joinCallButton.isVisible = videoCall is VideoCall.Join
    binding.createCallButton.isVisible = videoCall is VideoCall.Create
    binding.virtualMeetingNotStartedText.isVisible = videoCall is VideoCall.NotStarted
    when (videoCall) {
        is VideoCall.Join -> {
            // The icon depends on videoCall.enabled. A click reports onCollapseClicked.
            val icon = TintResolver.pickPrimary(videoCall.enabled)
            binding.joinCallButton.text = withLeadingIcon(context.getString(R.string.common_join_now), context, icon)
            binding.joinCallButton.setOnClickListener { callbacks.onCollapseClicked() }
        }
        VideoCall.Create -> {
            // Create always uses pickPrimary(false) and passes the button's current text color to
            // withLeadingIcon.
            val icon = TintResolver.pickPrimary(false)
            binding.createCallButton.text = withLeadingIcon(
                context.getString(R.string.common_create_meeting_call),
                context,
                icon,
                binding.createCallButton.currentTextColor
            )
            binding.createCallButton.setOnClickListener { callbacks.onRefresh() }
        }
        // These states need nothing beyond the visibility set above. Because the when is used as
        // an expression, the compiler requires every VideoCall case to be covered.
        VideoCall.Ended, VideoCall.NotStarted -> Unit
    }.consume()
}

/**
 * The cancelled text is shown only for Cancelled. timerState is null for any status other than
 * Time, so a Cancelled item shows no timer views.
 */
private fun updateCancelAndTimeStatus(binding: ItemMeetingBinding, cancelAndTimeStatus: CancelAndTimeStatus, appColoringProvider: ColoringSource) {
    binding.meetingCancelledText.isVisible = cancelAndTimeStatus is CancelAndTimeStatus.Cancelled
    val timerState = (cancelAndTimeStatus as? CancelAndTimeStatus.Time)?.timeStatus
    binding.virtualMeetingFinishedText.isVisible = timerState is TimerState.Idle
    binding.timeProgressView.isVisible = timerState is TimerState.InProgress
    // Every branch leaves the countdown either reset or set, so a recycled view never keeps an old
    // countdown running.
    when (timerState) {
        is TimerState.InProgress -> {
            // While in progress, the countdown container is hidden and the countdown is reset
            // before the progress bar takes over.
            binding.counterContainer.isVisible = false
            binding.countDownView.reset()
            val progressBar = binding.timeProgressView.progressBar
            // The range is set before secondsLeft is read, so the first update reads the bar after
            // its range is set.
            progressBar.setRange(timerState.startDate, timerState.endDate)
            // Binds once right away, so the text is filled before the bar's first change callback.
            appColoringProvider.getColoring2().updateTimeProgress(
                timerState.startDate,
                binding.timeProgressView.progressBar.secondsLeft,
                binding.timeProgressView
            )
            // Assigning the listener replaces any listener left from an earlier bind of this view.
            // Each callback reads secondsLeft from the bar, not from its parameter.
            binding.timeProgressView.progressBar.onStateChangedListener = object : TimeProgressBar.OnStateChangedListener {
                override fun onSecondsLeftChanged(secondsLeft: Long) {
                    appColoringProvider.getColoring2().bindTimeProgress(
                        timerState.startDate,
                        binding.timeProgressView.progressBar.secondsLeft,
                        binding.timeProgressView
                    )
                }
            }
        }
        // null covers Cancelled and any status that is not Time. Both hide and reset the
        // countdown.
        TimerState.Idle, null -> {
            binding.counterContainer.isVisible = false
            binding.countDownView.reset()
        }
        is TimerState.Prior -> {
            // The counter is shown only when a countdown exists. Without one, the view is reset
            // instead of left with an old duration.
            binding.counterContainer.isVisible = timerState.countdown != null
            timerState.countdown?.let { binding.countDownView.setCountDown(it.duration) }
                ?: binding.countDownView.reset()
        }
    }.consume()
}

/**
 * Visibility follows the state. The acceptance container shows for Accepted or Declined, its
 * buttons only for Accepted and its progress only for Declined. The inline change container shows
 * for SelectedState or Cancelled, the change container only for SelectedState, and the outer
 * progress only for Cancelled.
 */
private fun updateStatusState(binding: ItemMeetingBinding, meetingStatus: StatusState, callbacks: ItemEventHandler) {
    val isAccepted = meetingStatus is StatusState.Accepted
    binding.meetingStatusAcceptanceContainerIncluded.root.isVisible = isAccepted || meetingStatus is StatusState.Declined
    // The accept and decline listeners are set on every bind, whatever the state.
    binding.meetingStatusAcceptanceContainerIncluded.acceptButton.setOnClickListener { callbacks.onDeleteClicked() }
    binding.meetingStatusAcceptanceContainerIncluded.declineButton.setOnClickListener { callbacks.onEditClicked() }
    binding.meetingStatusAcceptanceContainerIncluded.statusButtonsContainer.isVisible = isAccepted
    binding.meetingStatusAcceptanceContainerIncluded.includedProgress.root.isVisible = meetingStatus is StatusState.Declined
    val isSelectedState = meetingStatus is StatusState.SelectedState
    binding.meetingStatusInlineChangeContainer.isVisible = isSelectedState || meetingStatus is StatusState.Cancelled
    binding.meetingStatusChangeContainer.isVisible = isSelectedState
    binding.includedProgress.root.isVisible = meetingStatus is StatusState.Cancelled
    // Text, color, icon and click are filled in only for SelectedState. Other states rely on the
    // hidden containers.
    if (meetingStatus is StatusState.SelectedState) {
        binding.meetingStatusAnchorImage.isVisible = meetingStatus.changeAvailable
        // accepted true gives the accepted string with CONFIRMED color and icon. false gives the
        // declined string with DECLINED color and icon.
        binding.meetingStatusText.setText(statusTextRes(meetingStatus.accepted))
        val attendanceStatus = attendanceStatusFor(meetingStatus.accepted)
        // The same ColorStateList tints both the text and its start drawable, so they always
        // match.
        val color = ContextCompat.getColorStateList(binding.root.context, attendanceStatus.colorRes)
        binding.meetingStatusText.setTextColor(color)
        TextViewCompat.setCompoundDrawableTintList(binding.meetingStatusText, color)
        // The zeros leave the top, end and bottom drawable slots empty.
        binding.meetingStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(attendanceStatus.iconRes, 0, 0, 0)
        // The status can only be changed from here when the change is available.
        binding.meetingStatusChangeContainer.setOnClickListener(
            if (!meetingStatus.changeAvailable) null else View.OnClickListener { callbacks.onExpandClicked() }
        )
    }
}

/**
 * Renders Header rows. Every bind sets time, location, video call, timer and status in full.
 */
private fun createMeetingItemDelegate(callbacks: ItemEventHandler, appColoringProvider: ColoringSource): AdapterDelegate<List<MeetingItem>> {
    return adapterDelegateViewBinding<Header, MeetingItem, ItemMeetingBinding>(
        { layoutInflater, root -> ItemMeetingBinding.inflate(layoutInflater, root, false) }
    ) {
        bind { diffPayloads ->
            binding.meetingTimeText.setText(item.meetingDateAndTime)
            // Only the text matching the location type is shown. Any other Location hides both
            // texts.
            binding.physicalPlaceText.isVisible = item.location is Location.PhysicalLocation
            binding.virtualPlaceText.isVisible = item.location is Location.VirtualLocation
            val location = item.location
            if (location is Location.PhysicalLocation) {
                binding.physicalPlaceText.setText(location.text)
            } else if (location is Location.VirtualLocation) {
                binding.virtualPlaceText.setText(location.text)
            }
            binding.bindVideoCall(item.videoCall, callbacks)
            binding.bindCancelAndTimeStatus(item.cancelAndTimeStatus, appColoringProvider)
            binding.bindStatusState(item.meetingStatus, callbacks)
        }
        // Stops the countdown and clears the progress bar, so a recycled view carries no timer
        // state into the next item.
        onViewRecycled {
            binding.countDownView.reset()
            binding.timeProgressView.progressBar.clear()
        }
    }
}
