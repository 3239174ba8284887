/*
 * Renders one day's slots as wrapping rows of buttons, using a nested RecyclerView with a flexbox
 * layout. Each bind replaces the inner adapter's list and colouring. Each button shows its slot's
 * start time, formatted in the slot's own event context, and when tapped forwards the slot to the
 * listener of the parent SlotGroupAdapter passed in at creation.
 */
package com.dravono.apps.feature.myvisits.meet.slot

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.ViewGroup
import app.coloring.AppColoring
import app.datetime.DatePattern
import app.imagepicker.context
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import app.ui.diff.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.feature.myvisits.MyVisitsLayouts as LayoutIds
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import databinding.SlotButtonBinding
import databinding.SlotsGroupBinding

internal class SlotsGroupHolder(
    binding: SlotsGroupBinding,
    private val parentAdapter: SlotGroupAdapter,
) : BaseViewHolder<SlotsGroup>(binding.root) {
    private val slotAdapter = SlotAdapter()

    init {
        binding.recyclerView.apply {
            adapter = slotAdapter
            layoutManager = FlexboxLayoutManager(this@SlotsGroupHolder.context)
            addItemDecoration(
                SpacingItemDecoration(
                    this@SlotsGroupHolder.context,
                    left = 8f,
                    right = 8f,
                    top = 16f,
                    bottom = 8f
                )
            )
        }
    }

    override fun bind(item: SlotsGroup, coloring: AppColoring) {
        super.bind(item, coloring)
        slotAdapter.setItems(item.slots, true)
        slotAdapter.coloring = coloring
    }

    /**
     * Inner so its holders can reach parentAdapter of the enclosing group holder.
     */
    private inner class SlotAdapter : BaseListAdapter<Slot, SlotAdapter.SlotViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
            return SlotViewHolder(
                binding = SlotButtonBinding.bind(
                    parent.inflate(LayoutIds.SLOT_BUTTON)
                )
            )
        }

        override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
            holder.bind(items[position], coloring)
        }

        inner class SlotViewHolder(
            binding: SlotButtonBinding,
        ): BaseViewHolder<Slot>(binding.root) {
            private val slotButton = binding.slotButton
            override fun bind(item: Slot, coloring: AppColoring) {
                super.bind(item, coloring)
                // Switch the formatter to the slot's event before formatting its time
                setup = setup.withEvent(item.eventId)
                // Formatting uses the setup just switched to this slot's event; the following cast
                // requires the button background to be a RippleDrawable, whose ripple is then
                // tinted with the secondary colour.
                slotButton.text = setup.formatWithPattern(item.beginsAt, DatePattern.TIME_ONLY)
                (slotButton.background as RippleDrawable)
                    .setColor(ColorStateList.valueOf(coloring.secondaryColor))
                slotButton.setOnClickListener {
                    // The listener is read at click time; if it is null, the tap does nothing.
                    parentAdapter.listener?.invoke(item)
                }
            }
        }
    }
}
