/*
 * Binds a day header row: it capitalizes the first letter of the header text and shows or hides a
 * toggle button based on the item's toggle state. The button is labeled to make all available or
 * all unavailable, and a tap passes the whole header item to the supplied callback. Text colors
 * come from the AppColoring given on each bind.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.view.View
import databinding.DayItemBinding
import app.imagepicker.setTextColorWithState
import app.ui.diff.BaseViewHolder
import app.common2.StringIds
import app.coloring.AppColoring
import utils.exhaustive

class DayViewHolder(private val binding: DayItemBinding,
                    private val onDayToggleListner: (HeaderItem) -> Unit
) : BaseViewHolder<HeaderItem>(binding.root) {

    override fun bind(item: HeaderItem, coloring: AppColoring) {
        super.bind(item, coloring)

        binding.dayTitle.text = item.text.replaceFirstChar { it.uppercase() }

        binding.dayToggleButton.setOnClickListener { onDayToggleListner(item) }
        // HIDE uses GONE so the button takes no space; the other two states show it and set its
        // label below.
        binding.dayToggleButton.visibility = if (item.toggleButtonState != ToggleButtonState.HIDE) View.VISIBLE else View.GONE

        when (item.toggleButtonState) {
            ToggleButtonState.MAKE_ALL_UNAVAILABLE -> binding.dayToggleButton.setText(StringIds.makeAllUnavailable)
            ToggleButtonState.MAKE_ALL_AVAILABLE -> binding.dayToggleButton.setText(StringIds.makeAllAvailable)
            ToggleButtonState.HIDE -> {
                // Do nothing
            }
        }.exhaustive

        binding.dayToggleButton.setTextColorWithState(coloring.secondaryColor)
        binding.dayTitle.setTextColor(coloring.textColor)
    }
}
