/*
 * Shows a mixed list of meetings, free slots, day headers, a team meetings summary, an empty slots
 * message and a loading placeholder. Each item subtype gets a numeric view type in
 * getItemViewType, onCreateViewHolder builds the matching holder for that number, and
 * onBindViewHolder casts the holder back and binds the item with the inherited coloring. The three
 * methods must agree on these numbers. The single callbacks object given at construction is handed
 * to every holder that reports clicks.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.BaseListAdapter
import app.ui.binding.ShimmerBinding
import app.meeting.booking.MeetingViewHolder
import databinding.DayItemBinding
import databinding.MeetingSlotBinding
import app.ui.diff.ShimmerViewHolder
import app.imagepicker.layoutInflater

class MeetingListAdapter(
    private val callbacks: Callbacks
) : BaseListAdapter<MeetingListItem, RecyclerView.ViewHolder>() {

    /**
     * Extends the holders' own callback interfaces, so the one callbacks object can be passed
     * straight to their create functions.
     */
    interface Callbacks :
        MeetingViewHolder.Callbacks,
        TeamMeetingsViewHolder.Callbacks,
        EmptySlotsViewHolder.EmptySlotsCallbacks {
        fun onItemClick(item: HeaderItem)
        fun onMeetingClick(item: MeetingSlot)
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so adding a MeetingListItem subtype fails to compile until it
        // gets a type here.
        return when (items[position]) {
            is MeetingWrapper -> 0
            is LoadingState -> 1
            is MeetingSlot -> 2
            is HeaderItem -> DAY_VIEW_TYPE
            is TeamMeetings -> 3
            is DisplayEmptySlots -> 4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is MeetingWrapper -> {
                (holder as MeetingViewHolder).bind(item.meeting, coloring)
                // This only ever hides the separator, never shows it again. It stays hidden when
                // the previous row is the day header. For the first row the previous position
                // is -1.
                holder.separator.isVisible = holder.separator.isVisible && !isHeader(position - 1)
            }
            is MeetingSlot -> {
                (holder as MeetingSlotViewHolder).bind(item, coloring)
                holder.separator.isVisible = holder.separator.isVisible && !isHeader(position - 1)
            }
            is HeaderItem -> (holder as DayViewHolder).bind(item, coloring)
            is LoadingState -> (holder as ShimmerViewHolder).bind(coloring)
            is DisplayEmptySlots -> (holder as EmptySlotsViewHolder).bind(item.display, coloring)
            is TeamMeetings -> (holder as TeamMeetingsViewHolder).bind(item)
        }
    }

    /**
     * The numbers here mirror getItemViewType. Any other value throws instead of returning a blank
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> MeetingViewHolder.create(parent, callbacks, false)
            // The shimmer holder gets the layout root, its shimmer view and the header's
            // separator.
            1 -> ShimmerBinding.inflate(parent.layoutInflater, parent, false).let {
                ShimmerViewHolder(it.root, it.shimmerLayout, it.headerBinding.separator)
            }
            2 -> {
                MeetingSlotBinding.inflate(parent.layoutInflater, parent, false).let {
                    // Inside the lambda, it is the clicked slot from the holder, not the binding.
                    MeetingSlotViewHolder(it) { callbacks.onMeetingClick(it) }
                }
            }
            3 -> TeamMeetingsViewHolder.create(parent, callbacks)
            4 -> EmptySlotsViewHolder.create(parent, callbacks)
            DAY_VIEW_TYPE -> {
                DayItemBinding.inflate(parent.layoutInflater, parent, false).let {
                    DayViewHolder(it) { callbacks.onItemClick(it) }
                }
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    companion object {
        /**
         * The maximum Int keeps the header type apart from the small numbers 0 to 4.
         */
        const val DAY_VIEW_TYPE = Int.MAX_VALUE
    }
}
