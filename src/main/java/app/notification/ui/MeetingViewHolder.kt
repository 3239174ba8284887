/*
 * Notification row for a meeting. It binds the shared header through its own ActivityItemBinder,
 * then shows either the other user or the exhibitor, the reply or see-more action, a video call
 * button, and the meeting's date range and location. It extends BaseViewHolder directly and reads
 * its views from a view binding rather than by id. Each visibility is set on every bind, starting
 * from a fully shown state, so a recycled row does not keep the previous meeting's layout.
 */
package app.notification.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.activity.MeetingActivity
import app.coloring.AppColoring
import app.databinding.MeetingNotifBinding
import app.datetime.DatePattern
import app.imagepicker.applyColoring
import app.imagepicker.context
import app.imagepicker.setTextColorWithState
import extensions.toColorStateList
import app.imagepicker.withIcon
import app.notification.ui.ActivityViewHolder.ActivityCallbacks
import org.threeten.bp.ZonedDateTime as DateTime
import app.ui.diff.BaseViewHolder
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.model.ConnectionStatus
import community.style.TintResolver

internal class MeetingViewHolder(
    private val binding: MeetingNotifBinding,
    private val callbacks: ActivityCallbacks
) : BaseViewHolder<MeetingActivity>(binding.root) {

    private val itemViews = ActivityItemViews(
        itemView = binding.root,
        titleText = binding.activityHeader.title,
        agoText = binding.activityHeader.agoText,
        detailsText = binding.activityHeader.details,
        separator = binding.separator.separator
    )
    /**
     * Both labels are read once per holder and reused by formatDateRange on every bind.
     */
    private val toLabel = context.getString(R.string.common_to)
    private val fromLabel = context.getText(R.string.common_from)
    private val binder = ActivityItemBinder<MeetingActivity>(callbacks, itemViews, binding.root.context)

    init {
        // These listeners are set once and read item only when clicked, so they act on whichever
        // meeting was bound last.
        binding.seeMoreButton.setOnClickListener { callbacks.onItemOpened(item) }
        binding.replyButton.setOnClickListener { callbacks.onItemOpened(item) }
    }

    override fun bind(item: MeetingActivity, coloring: AppColoring) {
        super.bind(item, coloring)
        // The adjustment is set before the binder runs, so the header time and the date range both
        // use the meeting's timezone adjustment.
        setup = setup.withTimezoneAdjustment(item.timezoneAdjustment)
        binder.bind(item, layoutPosition, coloring, setup)

        // Everything is reset to shown before the payload and exhibitorInfo checks below hide what
        // does not apply. With no payload and exhibitor info present, only exhibitorInfo stays
        // visible. With both present, userInfo, exhibitor and exhibitorIcon stay. With neither,
        // all four are hidden.
        binding.userInfo.isVisible = true
        binding.exhibitorInfo.isVisible = true
        binding.exhibitor.isVisible = true
        binding.exhibitorIcon.isVisible = true

        (item.payload)?.let { user ->
            binding.userInfo.userDataRenderer.bindUser(user)
            binding.exhibitorInfo.isVisible = false
        }

        listOf(binding.moreButtonUser, binding.moreButtonExhibitor).forEach {
            it.setOnClickListener {
                callbacks.onItemMenuRequested(item)
                callbacks.onItemRead(item)
            }
        }


        // The user menu button appears only when there is a payload whose status is not SELF.
        binding.moreButtonUser.isVisible =
            item.payload?.let { it.status != ConnectionStatus.SELF } ?: false
        binding.moreButtonExhibitor.isVisible = false
        // replyAction picks the action: pending shows reply, not pending shows see more, and null
        // hides both.
        binding.replyButton.isVisible = item.replyAction?.isPending ?: false
        binding.replyButton.backgroundTintList = coloring.secondaryColor.toColorStateList()
        binding.seeMoreButton.isVisible =
            item.replyAction?.isPending?.let { !it }
                ?: false
        binding.seeMoreButton.setTextColorWithState(coloring.secondaryColor)

        binding.meetingCallButton.apply {
            // The call button needs a virtual meeting with a reminder, a payload and no
            // replyAction. In addition, date must lie before the end, and date plus one day must
            // be after the start. For example, a start of 14:00 tomorrow with date at 15:00 today
            // passes that window.
            isVisible =
                item.isVirtual &&
                        date.isBefore(item.meetingInfo.end) &&
                        date.plusDays(1).isAfter(item.meetingInfo.start) &&
                        item.reminder &&
                        item.payload != null &&
                        item.replyAction == null
            text =
                this@MeetingViewHolder.context.getString(R.string.common_meeting_call).withIcon(
                    this@MeetingViewHolder.context,
                    R.drawable.ic_video_call
                )
            setOnClickListener { callbacks.onMeetingCallClicked(item) }
        }

        itemView.setOnLongClickListener {
            // moreButtonExhibitor was hidden above, so a long press opens the menu and consumes
            // the event only when the user menu button shows.
            if (binding.moreButtonUser.isVisible || binding.moreButtonExhibitor.isVisible) {
                callbacks.onItemMenuRequested(item)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }

        item.exhibitorInfo ?: run {
            binding.exhibitor.isVisible = false
            binding.exhibitorIcon.isVisible = false
            binding.exhibitorInfo.isVisible = false
        }

        item.payload ?: run {
            binding.exhibitor.isVisible = false
            binding.exhibitorIcon.isVisible = false
            item.exhibitorInfo?.let {
                binding.exhibitorInfo.renderer.bindInfo(
                    it.name,
                    it.group,
                    it.booth,
                    it.image
                )
            }
            binding.userInfo.isVisible = false
        }

        binding.exhibitor.text = item.exhibitorInfo?.name

        binding.userInfo.applyColoring(coloring)
        listOf(binding.date, binding.location).forEach { it.setTextColor(coloring.textColor) }
        binding.date.text = formatDateRange(item.meetingInfo.start, item.meetingInfo.end)
        binding.location.text = item.meetingInfo.location
        listOf(binding.location, binding.locationIcon).forEach {
            it.isVisible = !item.meetingInfo.location.isNullOrBlank()
        }
        binding.locationIcon.setImageResource(TintResolver.pickSecondary(item.isVirtual))
    }

    /**
     * Compares only dayOfYear. Equal values give the full date once, then a bullet and the start
     * and end times joined by the to label. Otherwise both ends get a short date-time, after the
     * from label.
     */
    private fun formatDateRange(start: DateTime, end: DateTime): String =
        if (start.dayOfYear == end.dayOfYear)
            "${setup.formatWithPattern(
                start,
                DatePattern.DATE_FULL_YEAR
            )} \u2022 ${setup.formatWithPattern(start, DatePattern.TIME_ONLY)} $toLabel ${setup.formatWithPattern(
                end,
                DatePattern.TIME_ONLY
            )}"
        else
            "$fromLabel ${setup.formatWithPattern(
                start,
                DatePattern.DATETIME_SHORT
            )} $toLabel ${setup.formatWithPattern(
                end,
                DatePattern.DATETIME_SHORT
            )}"

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: ActivityCallbacks
        ): MeetingViewHolder =
            MeetingViewHolder(
                MeetingNotifBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                callbacks = callbacks
            )
    }
}
