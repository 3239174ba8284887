/*
 * Binds a time slot row. The title says whether the slot is available, and the toggle button names
 * the opposite action. The time shows start and end, each formatted with the setup's time-only
 * pattern and joined by a separator string. A tap on the button or anywhere on the row passes the
 * bound slot to the listener. Unavailable slots get their title in the disabled-text color, and
 * the separator is hidden on the first row.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.core.view.isGone
import databinding.MeetingSlotBinding
import app.datetime.DatePattern
import app.imagepicker.context as contextOf
import app.imagepicker.resolveColor
import app.imagepicker.setTextColorWithState
import app.ui.diff.BaseViewHolder
import app.common2.ColorRes
import app.common2.StringIds
import app.coloring.AppColoring

class MeetingSlotViewHolder(private val binding: MeetingSlotBinding,
                            private val onToggleSlotListener: (MeetingSlot) -> Unit
) : BaseViewHolder<MeetingSlot>(binding.root) {

    val separator = binding.separator.separator

    /**
     * Resolved once when the holder is created, not on every bind.
     */
    private val separatorColor = contextOf(this).resolveColor(ColorRes.disabledText)

    init {
        setup = setup.withAutoAdjustment()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: MeetingSlot, coloring: AppColoring) {
        super.bind(item, coloring)

        binding.title.setText(getAvailabilityLabelRes(item.isAvailable))
        binding.toggleButton.setText(getToggleLabelRes(item.isAvailable))

        binding.time.text = "${setup.formatWithPattern(item.beginsAt, DatePattern.TIME_ONLY)} ${contextOf(this).getString(StringIds.timeRangeSeparator)} ${setup.formatWithPattern(item.endsAt, DatePattern.TIME_ONLY)}"
        binding.toggleButton.setOnClickListener { onToggleSlotListener(item) }
        binding.root.setOnClickListener { onToggleSlotListener(item) }

        binding.toggleButton.setTextColorWithState(coloring.secondaryColor)
        binding.title.setTextColor(if (item.isAvailable) coloring.textColor else separatorColor)
        // bindingAdapterPosition is 0 for the first row and -1 when the holder is not attached to
        // an adapter; both cases hide the separator.
        separator.isGone = bindingAdapterPosition <= 0
    }

    @StringRes
    private fun getAvailabilityLabelRes(isAvailable: Boolean): Int {
        return if (isAvailable) StringIds.available else StringIds.notAvailable
    }

    @StringRes
    private fun getToggleLabelRes(isAvailable: Boolean): Int {
        // The label names the action, so an available slot offers to mark it unavailable and vice
        // versa.
        return if (isAvailable) StringIds.markUnavailable else StringIds.markAvailable
    }
}
