/*
 * Binds a BookedMeeting into a card row with a status badge, place, time range, action buttons and
 * a user or exhibitor block. The bind method works from the item's status, loading flag and which
 * of user and exhibitor are present. From these it decides which overflow icon slot and loader
 * show, whether the primary and secondary buttons show, and when the call button appears. Every
 * click is forwarded to Callbacks with the item, or with the user or exhibitor that was tapped.
 * Holders are built through create, which inflates the card and passes a holder-wide virtual flag
 * that picks the time format.
 */
package app.meeting.booking

import app.ui.diff.BaseViewHolder
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.coloring.AppColoring
import com.dravono.apps.core.ui.widget.DravonoLoader
import common.R
import app.ui.binding.UserCardBinding
import app.datetime.DatePattern
import bravano.Exhibitor
import app.imagepicker.applyColoring
import app.imagepicker.getColorCompat as colorOf
import app.imagepicker.context
import extensions.setCompoundDrawableLeft
import app.imagepicker.setTextOrHide
import extensions.toColorStateList
import extensions.withDrawable
import app.model2.User2
import community.style.TintResolver
import androidx.transition.AutoTransition as Transition

/**
 * The constructor is private, so holders come from create; this isVirtual applies to every row of
 * the holder and is separate from each item's own isVirtual.
 */
class MeetingViewHolder private constructor(
    val binding: UserCardBinding,
    private val callbacks: Callbacks,
    private val isVirtual: Boolean,
) : BaseViewHolder<BookedMeeting>(binding.root) {

    private val transition = Transition()
    val separator = binding.headerBinding.separator

    init {
        transition.duration = context.resources.getInteger(R.integer.transitionDuration).toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: BookedMeeting, coloring: AppColoring) {
        super.bind(item, coloring)
        // Setup is replaced with one for the item's event before any formatWithPattern call below,
        // so the times are formatted with that event's setup.
        setup = setup.withEvent(item.eventId)
        val ctx = context

        binding.roleText.setText(when (item.status) {
            BookingStatus.CONFIRMED -> R.string.confirmedLabel
            BookingStatus.SENT -> R.string.sentLabel
            BookingStatus.RECEIVED -> R.string.receivedLabel
        })
        // This title can be overwritten by the end-of-meeting check further down, which must stay
        // after this line.
        binding.nameText.setText(item.status.titleRes)
        binding.subtitleText.setTextOrHide(item.place)
        binding.subtitleText.setCompoundDrawableLeft(
            TintResolver.pickSecondary(item.isVirtual)
        )

        listOf(binding.primaryButton, binding.secondaryButton).forEach {
            it.isVisible = item.status == BookingStatus.RECEIVED && !item.isLoading
        }

        binding.actionButton.text = ctx.getString(R.string.common_meeting_call)
            .withDrawable(ctx, R.drawable.vector_call)
        // Visible only for confirmed virtual meetings, from one hour before beginsAt
        // until endsAt.
        binding.actionButton.isVisible = item.isVirtual &&
                item.status == BookingStatus.CONFIRMED &&
                date.isBefore(item.endsAt) &&
                date.plusHours(1).isAfter(item.beginsAt)

        // Listeners are set again on every bind, so a recycled view reports the item it now shows
        // rather than an earlier one.
        binding.actionButton.setOnClickListener { callbacks.onCallClicked(item) }
        binding.primaryButton.setOnClickListener { callbacks.onPrimaryClicked(item) }
        binding.secondaryButton.setOnClickListener { callbacks.onSecondaryClicked(item) }

        // Sent meetings get their own menu title resource, and it is passed as the int argument of
        // onMoreClicked.
        val menuTitle = if (item.status == BookingStatus.SENT) {
            R.string.sentMoreOption
        } else {
            R.string.defaultMoreOption
        }
        listOf(binding.secondIconButton, binding.thirdIconButton, binding.firstIconButton).forEach {
            it.setOnClickListener { callbacks.onMoreClicked(item, menuTitle) }
        }

        // At most one icon slot shows: the second when a user exists, the third for an exhibitor
        // without a user, and the first when neither exists; all three hide while loading.
        binding.secondIconButton.isVisible = item.user != null && !item.isLoading
        binding.thirdIconButton.isVisible = item.exhibitor != null && item.user == null && !item.isLoading
        binding.firstIconButton.isVisible = item.exhibitor == null && item.user == null && !item.isLoading
        // A long press opens the same menu only when an icon slot is visible; during loading it
        // returns false, so the press is not consumed.
        itemView.setOnLongClickListener {
            if (binding.firstIconButton.isVisible || binding.secondIconButton.isVisible || binding.thirdIconButton.isVisible) {
                callbacks.onMoreClicked(item, menuTitle)
                true
            } else false
        }

        // Loaders follow the same slot rule as the icons, so the spinner takes the place of the
        // hidden icon.
        updateLoader(binding.firstLoader, item.exhibitor == null && item.user == null, item.isLoading)
        updateLoader(binding.secondLoader, item.user != null, item.isLoading)
        updateLoader(binding.thirdLoader, item.exhibitor != null && item.user == null, item.isLoading)
        listOf(binding.firstLoader, binding.secondLoader, binding.thirdLoader).forEach {
            it.setColoring(coloring)
            if (item.isLoading) it.reset()
        }

        binding.userInfo.isVisible = item.user != null
        binding.userInfo.applyColoring(coloring)
        item.user?.let { user ->
            binding.userInfo.userDataRenderer.bindUser(user)
            binding.userInfo.setOnClickListener { callbacks.onUserClicked(user) }
        }

        binding.titleText.text = item.exhibitor?.name
        // When both a user and an exhibitor exist, the exhibitor shows only as a title line above
        // the user block; the full exhibitor block is reserved for rows with an exhibitor and no
        // user.
        binding.titleText.isVisible = item.exhibitor != null && item.user != null
        binding.exhibitorInfo.isVisible = item.exhibitor != null && item.user == null
        item.exhibitor?.let { exhibitor ->
            if (item.user == null) {
                binding.exhibitorInfo.renderer.bindInfo(exhibitor.name, exhibitor.group, exhibitor.booth, exhibitor.image)
                binding.exhibitorInfo.applyColoring(coloring)
                binding.exhibitorInfo.setOnClickListener { callbacks.onExhibitorClicked(exhibitor) }
            }
        }

        binding.primaryButton.backgroundTintList = coloring.secondaryColor.toColorStateList()
        // Received meetings fall to the else branch and use the coloring's secondary color.
        var color = when (item.status) {
            BookingStatus.CONFIRMED -> ctx.colorOf(R.color.confirmedBackground)
            BookingStatus.SENT -> ctx.colorOf(R.color.sentBackground)
            else -> coloring.secondaryColor
        }
        // A confirmed meeting whose endsAt is already past gets the highlight color and hint text,
        // replacing both values set above.
        if (item.status == BookingStatus.CONFIRMED && date.isAfter(item.endsAt)) {
            color = ctx.colorOf(R.color.highlight)
            binding.nameText.setText(R.string.confirmedHint)
        }
        binding.nameText.backgroundTintList = ColorStateList.valueOf(color)

        // The header with its separator is hidden on the first row; adapterPosition is -1 while
        // the holder has no position, which also hides it.
        binding.headerBinding.root.isVisible = adapterPosition > 0

        // The holder's isVirtual picks the format, not the item's: virtual rows show a short date
        // plus both times with the first letter titlecased, while others show only the begin and
        // end times joined by the separator string.
        binding.companyText.text = if (isVirtual) {
            ctx.getString(
                R.string.meetingTimeRange,
                setup.formatWithPattern(item.beginsAt, DatePattern.DATE_SHORT),
                setup.formatWithPattern(item.beginsAt, DatePattern.TIME_ONLY),
                setup.formatWithPattern(item.endsAt, DatePattern.TIME_ONLY)
            ).replaceFirstChar { it.titlecaseChar() }
        } else {
            setup.formatWithPattern(item.beginsAt, DatePattern.TIME_ONLY) + " " +
                    ctx.getString(R.string.timeSeparator) + " " +
                    setup.formatWithPattern(item.endsAt, DatePattern.TIME_ONLY)
        }
    }

    // Loaders not meant for this row are gone; the matching one is only shown while loading.
    private fun updateLoader(loader: DravonoLoader, isForThis: Boolean, isLoading: Boolean) {
        // INVISIBLE keeps the matching loader's space in the layout while idle, whereas GONE
        // removes the other slots from the layout.
        loader.visibility = if (isForThis) {
            if (isLoading) View.VISIBLE else View.INVISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Receives every user action from a row; the holder only forwards the item or the tapped
     * entity.
     */
    interface Callbacks {
        fun onMoreClicked(item: BookedMeeting, initiator: Int)
        fun onUserClicked(user: User2)
        fun onCallClicked(item: BookedMeeting)
        fun onPrimaryClicked(item: BookedMeeting)
        fun onExhibitorClicked(exhibitor: Exhibitor)
        fun onSecondaryClicked(item: BookedMeeting)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks, isVirtual: Boolean): MeetingViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding = UserCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MeetingViewHolder(binding, callbacks, isVirtual)
        }
    }

}
