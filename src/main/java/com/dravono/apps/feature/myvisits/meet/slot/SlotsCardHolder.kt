/*
 * Shows one meeting card with an explanation naming the card, a capped number of time slots split
 * into per-day sections, and a see-more button when slots were cut off. Each bind truncates the
 * slots, groups them by formatted day into header and group pairs, and hands that flat list to a
 * SlotGroupAdapter, whose rows report taps back through CardCallbacks. The date formatter is
 * adjusted once at construction and then used for the day keys.
 */
package com.dravono.apps.feature.myvisits.meet.slot

import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common2.StringIds
import app.coloring.AppColoring
import app.datetime.DatePattern
import app.imagepicker.context
import app.imagepicker.setTextColorWithState
import app.ui.diff.BaseViewHolder
import app.ui.diff.SpacingItemDecoration
import com.dravono.apps.feature.myvisits.meet.DateHeaderItem
import com.dravono.apps.feature.myvisits.meet.MeetingCard
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SlotPickerBaseState
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import databinding.SlotsCardBinding

class SlotsCardHolder(
    binding: SlotsCardBinding,
    private val cardCallbacks: CardCallbacks,
) : BaseViewHolder<MeetingCard>(binding.root) {
    private val slotsRecycler = binding.recyclerView
    private val explanationText = binding.explanation
    private val titleText = binding.titleText
    private val seeMoreButton = binding.seeMoreButton
    private val cardAdapter = SlotGroupAdapter()

    init {
        slotsRecycler.adapter = cardAdapter
        slotsRecycler.layoutManager = LinearLayoutManager(context)
            (slotsRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        slotsRecycler.addItemDecoration(
            SpacingItemDecoration(
                context,
                left = 2F,
                right = 2F,
                bottom = 2F
            )
        )
        setup = setup.withoutAdjustment()
    }

    /**
     * groupBy keeps the order in which each day first appears and the slot order within a day, so
     * non-adjacent slots of one day still merge: A 10:00, B 09:00, A 11:00 gives [A header, A
     * 10:00 and 11:00, B header, B 09:00]. An empty list yields no rows.
     */
    private fun groupByDate(list: List<Slot>): List<SlotPickerBaseState> {
        return list
            .groupBy {
                setup.formatWithPattern(it.beginsAt, DatePattern.DATE_SHORT)
            }
            .map { entry ->
                listOf(
                    DateHeaderItem(
                        date = entry.key
                    ),
                    SlotsGroup(
                        slots = entry.value
                    )
                )
            }
            .flatten()
    }

    override fun bind(item: MeetingCard, coloring: AppColoring) {
        super.bind(item, coloring)

        explanationText.text = context.getString(StringIds.SLOTS_EXPLANATION, item.name)
        cardAdapter.setItems(groupByDate(item.slots.take(item.maxSlots)))
        cardAdapter.coloring = coloring
        titleText.setTextColor(coloring.secondaryColor)
        seeMoreButton.setTextColorWithState(coloring.secondaryColor)
        // With 7 slots and maxSlots 5, five are shown and the button stays visible, and tapping it
        // passes all seven.
        seeMoreButton.isGone = item.slots.size <= item.maxSlots
        seeMoreButton.setOnClickListener {
            cardCallbacks.onSeeMoreClicked(item.slots)
        }
        cardAdapter.listener = { cardCallbacks.onSlotClicked(it) }
    }

    interface CardCallbacks {
        fun onSlotClicked(slot: Slot)
        fun onSeeMoreClicked(allSlots: List<Slot>)
    }
}
